/*
 * Builds and runs MyBatis-Plus queries over follow-up records, on top of the generic CRUD methods
 * inherited from ServiceImpl. getList and getTypeList turn each non-empty field of a pagination
 * object into a LIKE condition and add an order, taken either from followTime or from a
 * client-named entity field. getList always fetches one page and returns the records and total
 * through the pagination object; getTypeList pages only when asked and otherwise returns every
 * match. getListByCustomerId uses exact matches, and the remaining methods read or write a single
 * row by id; every query wrapper is built fresh for each call.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerFollowEntity;
import com.zenrelix.crm.mapper.CrmCustomerFollowMapper;
import com.zenrelix.crm.model.crmcustomerfollow.CrmCustomerFollowPagination;
import com.zenrelix.crm.service.CrmCustomerFollowService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
* 跟进记录
*
*/
@Service
public class CrmCustomerFollowServiceImpl extends ServiceImpl<CrmCustomerFollowMapper, CrmCustomerFollowEntity> implements CrmCustomerFollowService {

    /**
     * Supplies the current user for the request; the list methods read the user from it at the
     * start of each call.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of follow-up records matching the filters set on the pagination object; the
     * same object carries the page number, page size, sort field and sort direction, and receives
     * the result.
     */
    @Override
    public List<CrmCustomerFollowEntity> getList(CrmCustomerFollowPagination crmCustomerFollowPagination){
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmCustomerFollowNum = 0;
        QueryWrapper<CrmCustomerFollowEntity> crmCustomerFollowQueryWrapper = new QueryWrapper<>();
        //普通列表
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //验证pc权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            //获取权限条件
            Object crmCustomerFollowObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerFollowQueryWrapper, crmCustomerFollowPagination.getMenuId(), "crmCustomerFollow"));
            if (ObjectUtil.isEmpty(crmCustomerFollowObj))return new ArrayList<>();
            crmCustomerFollowQueryWrapper = (QueryWrapper<CrmCustomerFollowEntity>) crmCustomerFollowObj;
            crmCustomerFollowNum ++;
        }
        //验证App权限·
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            //获取权限条件
            Object crmCustomerFollowObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerFollowQueryWrapper, crmCustomerFollowPagination.getMenuId(), "crmCustomerFollow"));
            if (ObjectUtil.isEmpty(crmCustomerFollowObj))return new ArrayList<>();
            crmCustomerFollowQueryWrapper = (QueryWrapper<CrmCustomerFollowEntity>) crmCustomerFollowObj;
            crmCustomerFollowNum ++;
        }
        // Each filter field that is non-empty adds its own condition, and MyBatis-Plus joins
        // successive conditions with AND, so a record must satisfy every filter that was supplied;
        // empty fields add nothing, and if all are empty every record is eligible.
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getSourceType())){
            crmCustomerFollowNum ++;
            // like wraps the value in wildcards on both sides, so a partial value matches: a
            // sourceType filter of "ab" matches a stored "xaby" as well as "ab".
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getSourceType,crmCustomerFollowPagination.getSourceType());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getCustomerId())){
            crmCustomerFollowNum ++;
            // Id-style fields also go through like here, so a filter value matches any stored id
            // that contains it as a substring, not only an equal one.
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getCustomerId,crmCustomerFollowPagination.getCustomerId());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getLeadsId())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getLeadsId,crmCustomerFollowPagination.getLeadsId());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getSalesId())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getSalesId,crmCustomerFollowPagination.getSalesId());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getFollowType())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getFollowType,crmCustomerFollowPagination.getFollowType());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getFollowContent())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getFollowContent,crmCustomerFollowPagination.getFollowContent());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getFollowUser())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getFollowUser,crmCustomerFollowPagination.getFollowUser());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getFollowUserId())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getFollowUserId,crmCustomerFollowPagination.getFollowUserId());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getFollowTime())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getFollowTime,crmCustomerFollowPagination.getFollowTime());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getCreatorUserId())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getCreatorUserId,crmCustomerFollowPagination.getCreatorUserId());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getCreatorTime())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getCreatorTime,crmCustomerFollowPagination.getCreatorTime());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getLastModifyUserId())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getLastModifyUserId,crmCustomerFollowPagination.getLastModifyUserId());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getLastModifyTime())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getLastModifyTime,crmCustomerFollowPagination.getLastModifyTime());
        }
        // Unlike the text filters, belong restricts customerId to an IN list of its values;
        // ObjectUtil.isEmpty treats null and empty values and collections as absent, so an empty
        // belong adds no restriction rather than matching nothing.
        if(!ObjectUtil.isEmpty(crmCustomerFollowPagination.getBelong())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().in(CrmCustomerFollowEntity::getCustomerId,crmCustomerFollowPagination.getBelong());
        }
        if (AllIdList.size() > 0) {
            crmCustomerFollowQueryWrapper.lambda().in(CrmCustomerFollowEntity::getId, AllIdList);
        }

        //排序
        if(StringUtils.isEmpty(crmCustomerFollowPagination.getSidx())) {
            // Without a sort field the newest follow-ups come first, ordered by followTime
            // descending.
            crmCustomerFollowQueryWrapper.lambda().orderByDesc(CrmCustomerFollowEntity::getFollowTime);
        }else{
            //构建排序
            try{
                // The client names an entity field, not a column; the lookup below maps that name
                // to its column so that only a column name taken from the entity's own annotation
                // reaches the ORDER BY.
                String sidx = crmCustomerFollowPagination.getSidx();
                CrmCustomerFollowEntity crmCustomerFollowEntity = new CrmCustomerFollowEntity();
                // getDeclaredField sees only fields declared on the entity class itself, not
                // inherited ones; any unknown name throws NoSuchFieldException and ends in the
                // fallback order below.
                Field declaredField = crmCustomerFollowEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // A field without @TableField has no column name to map to, so it is handled
                // exactly like an unknown name by throwing NoSuchFieldException.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The annotation's value is the database column name used in the string-based
                // orderBy call.
                String value = tableField.value();
                // The direction test ignores case, so "asc" or "ASC" sorts ascending and any other
                // text sorts descending; for example sidx "followTime" with sort "Asc" becomes an
                // ascending order on that field's annotated column.
                crmCustomerFollowQueryWrapper = "asc".equals(crmCustomerFollowPagination.getSort().toLowerCase()) ? crmCustomerFollowQueryWrapper.orderByAsc(value) : crmCustomerFollowQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e){
                e.printStackTrace();
                // Falls back to the default followTime-descending order, so a bad sort field still
                // yields a result instead of an error.
                crmCustomerFollowQueryWrapper.lambda().orderByDesc(CrmCustomerFollowEntity::getFollowTime);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            //创建分页
            Page<CrmCustomerFollowEntity> page = new Page<>(crmCustomerFollowPagination.getCurrentPage(), crmCustomerFollowPagination.getPageSize());
            // this.page runs the filtered select limited to the page and fills in the total count
            // of all matching rows, which is what lets the caller show the page count.
            IPage<CrmCustomerFollowEntity> userIPage = this.page(page, crmCustomerFollowQueryWrapper);
            // Hands the page's rows and the overall total to the pagination object, and what
            // setData returns becomes the method's result.
            return crmCustomerFollowPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<CrmCustomerFollowEntity> list = new ArrayList<>();
            return crmCustomerFollowPagination.setData(list, list.size());
        }
    }

    /**
     * Applies the same filters and ordering as getList, minus the belong restriction, then chooses
     * by dataType between one page and the full unpaged list of matches.
     */
    @Override
    public List<CrmCustomerFollowEntity> getTypeList(CrmCustomerFollowPagination crmCustomerFollowPagination, String dataType){
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmCustomerFollowNum = 0;
        QueryWrapper<CrmCustomerFollowEntity> crmCustomerFollowQueryWrapper = new QueryWrapper<>();
        //普通列表
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //验证pc权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            //获取权限条件
            Object crmCustomerFollowObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerFollowQueryWrapper, crmCustomerFollowPagination.getMenuId(), "crmCustomerFollow"));
            if (ObjectUtil.isEmpty(crmCustomerFollowObj))return new ArrayList<>();
            crmCustomerFollowQueryWrapper = (QueryWrapper<CrmCustomerFollowEntity>) crmCustomerFollowObj;
            crmCustomerFollowNum ++;
        }
        //验证App权限·
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            //获取权限条件
            Object crmCustomerFollowObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerFollowQueryWrapper, crmCustomerFollowPagination.getMenuId(), "crmCustomerFollow"));
            if (ObjectUtil.isEmpty(crmCustomerFollowObj))return new ArrayList<>();
            crmCustomerFollowQueryWrapper = (QueryWrapper<CrmCustomerFollowEntity>) crmCustomerFollowObj;
            crmCustomerFollowNum ++;
        }
        // Every non-empty filter field adds a wildcard LIKE condition joined with AND, exactly as
        // in getList; a filter here has to be changed in both methods to keep them in step.
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getSourceType())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getSourceType,crmCustomerFollowPagination.getSourceType());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getCustomerId())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getCustomerId,crmCustomerFollowPagination.getCustomerId());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getLeadsId())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getLeadsId,crmCustomerFollowPagination.getLeadsId());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getSalesId())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getSalesId,crmCustomerFollowPagination.getSalesId());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getFollowType())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getFollowType,crmCustomerFollowPagination.getFollowType());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getFollowContent())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getFollowContent,crmCustomerFollowPagination.getFollowContent());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getFollowUser())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getFollowUser,crmCustomerFollowPagination.getFollowUser());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getFollowUserId())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getFollowUserId,crmCustomerFollowPagination.getFollowUserId());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getFollowTime())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getFollowTime,crmCustomerFollowPagination.getFollowTime());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getCreatorUserId())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getCreatorUserId,crmCustomerFollowPagination.getCreatorUserId());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getCreatorTime())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getCreatorTime,crmCustomerFollowPagination.getCreatorTime());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getLastModifyUserId())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getLastModifyUserId,crmCustomerFollowPagination.getLastModifyUserId());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getLastModifyTime())){
            crmCustomerFollowNum ++;
            crmCustomerFollowQueryWrapper.lambda().like(CrmCustomerFollowEntity::getLastModifyTime,crmCustomerFollowPagination.getLastModifyTime());
        }
        if (AllIdList.size() > 0) {
            crmCustomerFollowQueryWrapper.lambda().in(CrmCustomerFollowEntity::getId, AllIdList);
        }

        //排序
        if(StringUtils.isEmpty(crmCustomerFollowPagination.getSidx())) {
            crmCustomerFollowQueryWrapper.lambda().orderByDesc(CrmCustomerFollowEntity::getFollowTime);
        }else{
            //构建排序
            try{
                String sidx = crmCustomerFollowPagination.getSidx();
                CrmCustomerFollowEntity crmCustomerFollowEntity = new CrmCustomerFollowEntity();
                // The requested sort field is resolved through the entity's declared fields and
                // @TableField annotation, falling back to followTime descending when the name is
                // unknown or unannotated.
                Field declaredField = crmCustomerFollowEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmCustomerFollowQueryWrapper = "asc".equals(crmCustomerFollowPagination.getSort().toLowerCase()) ? crmCustomerFollowQueryWrapper.orderByAsc(value) : crmCustomerFollowQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e){
                e.printStackTrace();
                crmCustomerFollowQueryWrapper.lambda().orderByDesc(CrmCustomerFollowEntity::getFollowTime);
            }
        }
        // Only the exact string "0" selects paging; any other value, including null, skips to the
        // unpaged list below.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                //创建分页
                Page<CrmCustomerFollowEntity> page = new Page<>(crmCustomerFollowPagination.getCurrentPage(), crmCustomerFollowPagination.getPageSize());
                IPage<CrmCustomerFollowEntity> userIPage = this.page(page, crmCustomerFollowQueryWrapper);
                // Returns the page's rows and stores the overall total on the pagination object,
                // the same way getList does.
                return crmCustomerFollowPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmCustomerFollowEntity> list = new ArrayList<>();
                return crmCustomerFollowPagination.setData(list, list.size());
            }
        }
        // Returns every matching row in the chosen order with no page limit, so the size of the
        // result grows with the data and the currentPage and pageSize fields are ignored.
        return this.list(crmCustomerFollowQueryWrapper);
    }

    /**
     * Lists follow-ups tied to a sales record, a lead, a customer or any combination of them,
     * using exact equality rather than LIKE and without paging.
     */
    @Override
    public List<CrmCustomerFollowEntity> getListByCustomerId(CrmCustomerFollowPagination crmCustomerFollowPagination) {
        QueryWrapper<CrmCustomerFollowEntity> queryWrapper = new QueryWrapper<>();
        // Each supplied id adds an equality condition joined with AND; if salesId, leadsId and
        // customerId are all empty, no condition is added and every follow-up record is returned.
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getSalesId())){
            queryWrapper.lambda().eq(CrmCustomerFollowEntity::getSalesId,crmCustomerFollowPagination.getSalesId());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getLeadsId())){
            queryWrapper.lambda().eq(CrmCustomerFollowEntity::getLeadsId,crmCustomerFollowPagination.getLeadsId());
        }
        if(!StringUtils.isEmpty(crmCustomerFollowPagination.getCustomerId())){
            queryWrapper.lambda().eq(CrmCustomerFollowEntity::getCustomerId,crmCustomerFollowPagination.getCustomerId());
        }
        // Newest followTime first, the same default order the other list methods use.
        queryWrapper.lambda().orderByDesc(CrmCustomerFollowEntity::getFollowTime);
        return this.list(queryWrapper);
    }

    /**
     * Looks up one record by id and returns null when none matches.
     */
    @Override
    public CrmCustomerFollowEntity getInfo(String id){
        QueryWrapper<CrmCustomerFollowEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerFollowEntity::getId, id);
        // getOne expects at most one matching row, which holds because the condition is on the
        // record's id.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmCustomerFollowEntity entity){
        // Inserts the entity as a new row through the inherited save.
        this.save(entity);
    }

    /**
     * Updates the row whose id is given, overwriting whatever id the entity carried; returns the
     * result of updateById, which reports whether the row was updated.
     */
    @Override
    public boolean update(String id, CrmCustomerFollowEntity entity){
        // The id is written into the caller's entity object itself, so the caller sees its id
        // changed after the call.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(CrmCustomerFollowEntity entity){
        // A null entity is ignored and nothing is deleted; otherwise the row is removed by the
        // entity's id alone, and no other field of the entity is consulted.
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }

}
