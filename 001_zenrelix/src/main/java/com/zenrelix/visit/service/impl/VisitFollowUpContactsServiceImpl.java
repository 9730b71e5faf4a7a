/*
 * Runs filtered, sorted and paged queries over follow-up contact records through the MyBatis-Plus
 * base service, and adds single-row CRUD plus lookups and deletes by follow id. getList and
 * getTypeList build their query wrapper the same way, in the same order: optional permission
 * conditions first, then one LIKE condition per non-empty filter on the pagination object, then
 * ordering. getList always pages and hands the page to the pagination object. getTypeList pages
 * only when dataType is "0" and otherwise returns every matching row. Each call builds a fresh
 * wrapper, so requests share nothing but the injected services.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.VisitFollowUpContactsEntity;
import com.zenrelix.visit.mapper.VisitFollowUpContactsMapper;
import com.zenrelix.visit.model.visitfollowupcontacts.VisitFollowUpContactsPagination;
import com.zenrelix.visit.service.VisitFollowUpContactsService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 访问跟进记录联系人信息
 *
 */
@Service
public class VisitFollowUpContactsServiceImpl extends ServiceImpl<VisitFollowUpContactsMapper, VisitFollowUpContactsEntity> implements VisitFollowUpContactsService {

    /**
     * Gives access to the current user, whose administrator flag decides whether permission
     * conditions are applied.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Returns a permission-filtered query wrapper for a menu and table, or an empty value when the
     * user has no access.
     */
    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public List<VisitFollowUpContactsEntity> getList(VisitFollowUpContactsPagination visitFollowUpContactsPagination)
    {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int visitFollowUpContactsNum = 0;
        QueryWrapper<VisitFollowUpContactsEntity> visitFollowUpContactsQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // The header must equal "pc" exactly, case included; a missing header gives null, equals
        // returns false, and the request is treated as coming from the app.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // The current wrapper is passed in and the returned object replaces it, so every
            // filter and order added below is stacked onto the permission conditions.
            Object visitFollowUpContactsObj = authorizeService.getCondition(new AuthorizeConditionModel(visitFollowUpContactsQueryWrapper, visitFollowUpContactsPagination.getMenuId(), "visitFollowUpContacts"));
            // 当前节点没有权限
            if (ObjectUtil.isEmpty(visitFollowUpContactsObj)) {
                // Returns before any query and without calling setData, so the pagination object
                // keeps whatever total it held before.
                return new ArrayList<>();
            }
            visitFollowUpContactsQueryWrapper  = (QueryWrapper<VisitFollowUpContactsEntity>)visitFollowUpContactsObj;
            visitFollowUpContactsNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            //TODO 应用授权（权限过滤）
            Object visitFollowUpContactsObj = authorizeService.getCondition(new AuthorizeConditionModel(visitFollowUpContactsQueryWrapper, visitFollowUpContactsPagination.getMenuId(), "visitFollowUpContacts"));
            // 当前节点没有权限
            if (ObjectUtil.isEmpty(visitFollowUpContactsObj)) {
                return new ArrayList<>();
            }
            visitFollowUpContactsQueryWrapper  = (QueryWrapper<VisitFollowUpContactsEntity>)visitFollowUpContactsObj;
            visitFollowUpContactsNum++;
        }
        // 拼接其他条件
        
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getFollowId())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getFollowId, visitFollowUpContactsPagination.getFollowId());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getCustomerId())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getCustomerId, visitFollowUpContactsPagination.getCustomerId());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getPhone())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getPhone, visitFollowUpContactsPagination.getPhone());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getName())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getName, visitFollowUpContactsPagination.getName());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getPost())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getPost, visitFollowUpContactsPagination.getPost());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getDepartment())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getDepartment, visitFollowUpContactsPagination.getDepartment());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getClassification())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getClassification, visitFollowUpContactsPagination.getClassification());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getGender())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getGender, visitFollowUpContactsPagination.getGender());
        }
        // Birthday is matched by substring like the text fields, so a partial value narrows
        // results instead of needing an exact date.
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getBirthday())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getBirthday, visitFollowUpContactsPagination.getBirthday());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getDescription())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getDescription, visitFollowUpContactsPagination.getDescription());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getPublicMark())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getPublicMark, visitFollowUpContactsPagination.getPublicMark());
        }
        // The IN restriction on id is added only when the list holds entries.
        if (AllIdList.size()>0){
            // 通过查询查询到的数据
            visitFollowUpContactsQueryWrapper.lambda().in(VisitFollowUpContactsEntity::getId,AllIdList);
        }
        // 排序
        if(StringUtil.isEmpty(visitFollowUpContactsPagination.getSidx())){
            // With no sort field given, newest ids come first, which also gives paging a stable
            // order.
            visitFollowUpContactsQueryWrapper.lambda().orderByDesc(VisitFollowUpContactsEntity::getId);
        }else{
            try {
                String sidx=visitFollowUpContactsPagination.getSidx();
                VisitFollowUpContactsEntity visitFollowUpContactsEntity = new VisitFollowUpContactsEntity();
                // sidx must be a Java field name of the entity, not a column name. An unknown name
                // prints the stack trace, and the query then falls back to the default order.
                Field declaredField = visitFollowUpContactsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The column name comes from the field's TableField value. A field without that
                // annotation is handled like an unknown name.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Any sort text other than "asc" in any case, such as "DESC" or "x", gives
                // descending order. A null sort throws NullPointerException, which the catch below
                // does not handle. The value passed to the string-based orderBy is the annotated
                // column name, so the request text itself never reaches the ORDER BY clause.
                visitFollowUpContactsQueryWrapper = "asc".equals(visitFollowUpContactsPagination.getSort().toLowerCase())?visitFollowUpContactsQueryWrapper.orderByAsc(value):visitFollowUpContactsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unknown or unannotated sort field still yields a result, ordered by id
                // descending, as though no sort field had been given.
                visitFollowUpContactsQueryWrapper.lambda().orderByDesc(VisitFollowUpContactsEntity::getId);
            }
        }
        if((total>0&&AllIdList.size()>0)||total==0) {
            // MyBatis-Plus page numbers start at 1; this.page runs a count query for the total and
            // then the limited query for the requested page.
            Page<VisitFollowUpContactsEntity> page = new Page<>(visitFollowUpContactsPagination.getCurrentPage(), visitFollowUpContactsPagination.getPageSize());
            IPage<VisitFollowUpContactsEntity> userIPage = this.page(page, visitFollowUpContactsQueryWrapper);
            // The page's records and the total row count from the count query go to the pagination
            // object's setData, and its return value becomes the method's result.
            return visitFollowUpContactsPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else{
            List<VisitFollowUpContactsEntity> list=new ArrayList<>();
            // Hands an empty list and a total of 0 to setData, so the caller sees zero matches
            // rather than the previous page.
            return visitFollowUpContactsPagination.setData(list,list.size());
        }
    }

    /**
     * Builds the same wrapper as getList, permission checks, filters and ordering included, and
     * differs only in how the final result is fetched, as chosen by dataType.
     */
    @Override
    public List<VisitFollowUpContactsEntity> getTypeList(VisitFollowUpContactsPagination visitFollowUpContactsPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int visitFollowUpContactsNum = 0;
        QueryWrapper<VisitFollowUpContactsEntity> visitFollowUpContactsQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object visitFollowUpContactsObj = authorizeService.getCondition(new AuthorizeConditionModel(visitFollowUpContactsQueryWrapper, visitFollowUpContactsPagination.getMenuId(), "visitFollowUpContacts"));
            // 当前节点没有权限
            if (ObjectUtil.isEmpty(visitFollowUpContactsObj)) {
                return new ArrayList<>();
            }
            visitFollowUpContactsQueryWrapper  = (QueryWrapper<VisitFollowUpContactsEntity>)visitFollowUpContactsObj;
            visitFollowUpContactsNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            //TODO 应用授权（权限过滤）
            Object visitFollowUpContactsObj = authorizeService.getCondition(new AuthorizeConditionModel(visitFollowUpContactsQueryWrapper, visitFollowUpContactsPagination.getMenuId(), "visitFollowUpContacts"));
            // 当前节点没有权限
            if (ObjectUtil.isEmpty(visitFollowUpContactsObj)) {
                return new ArrayList<>();
            }
            visitFollowUpContactsQueryWrapper  = (QueryWrapper<VisitFollowUpContactsEntity>)visitFollowUpContactsObj;
            visitFollowUpContactsNum++;
        }
        // 拼接其他条件
        
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getFollowId())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getFollowId, visitFollowUpContactsPagination.getFollowId());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getCustomerId())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getCustomerId, visitFollowUpContactsPagination.getCustomerId());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getPhone())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getPhone, visitFollowUpContactsPagination.getPhone());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getName())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getName, visitFollowUpContactsPagination.getName());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getPost())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getPost, visitFollowUpContactsPagination.getPost());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getDepartment())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getDepartment, visitFollowUpContactsPagination.getDepartment());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getClassification())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getClassification, visitFollowUpContactsPagination.getClassification());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getGender())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getGender, visitFollowUpContactsPagination.getGender());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getBirthday())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getBirthday, visitFollowUpContactsPagination.getBirthday());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getDescription())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getDescription, visitFollowUpContactsPagination.getDescription());
        }
        if (StringUtil.isNotEmpty(visitFollowUpContactsPagination.getPublicMark())) {
            visitFollowUpContactsNum++;
            visitFollowUpContactsQueryWrapper.lambda().like(VisitFollowUpContactsEntity::getPublicMark, visitFollowUpContactsPagination.getPublicMark());
        }
        if (AllIdList.size()>0){
            // 通过查询查询到的数据
            visitFollowUpContactsQueryWrapper.lambda().in(VisitFollowUpContactsEntity::getId,AllIdList);
        }
        // 排序
        if(StringUtil.isEmpty(visitFollowUpContactsPagination.getSidx())){
            visitFollowUpContactsQueryWrapper.lambda().orderByDesc(VisitFollowUpContactsEntity::getId);
        }else{
            try {
                String sidx=visitFollowUpContactsPagination.getSidx();
                VisitFollowUpContactsEntity visitFollowUpContactsEntity = new VisitFollowUpContactsEntity();
                // Sort handling is the same as in getList: the sidx field's TableField annotation
                // supplies the column, and the fallback is id descending.
                Field declaredField = visitFollowUpContactsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                visitFollowUpContactsQueryWrapper = "asc".equals(visitFollowUpContactsPagination.getSort().toLowerCase())?visitFollowUpContactsQueryWrapper.orderByAsc(value):visitFollowUpContactsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                visitFollowUpContactsQueryWrapper.lambda().orderByDesc(VisitFollowUpContactsEntity::getId);
            }
        }
        // Only the exact string "0" selects paging; any other value, null included, takes the
        // unpaged branch.
        if("0".equals(dataType)) {
            if((total>0&&AllIdList.size()>0)||total==0) {
                Page<VisitFollowUpContactsEntity> page = new Page<>(visitFollowUpContactsPagination.getCurrentPage(), visitFollowUpContactsPagination.getPageSize());
                IPage<VisitFollowUpContactsEntity> userIPage = this.page(page, visitFollowUpContactsQueryWrapper);
                return visitFollowUpContactsPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else{
                List<VisitFollowUpContactsEntity> list=new ArrayList<>();
                return visitFollowUpContactsPagination.setData(list,list.size());
            }
        }else{
            // Returns every row matching the filters in the chosen order, ignoring currentPage and
            // pageSize and never calling setData, so the pagination total is left unchanged.
            return this.list(visitFollowUpContactsQueryWrapper);
        }
    }

    @Override
    public VisitFollowUpContactsEntity getInfo(String id) {
        // getOne returns null when no row has this id, and by default throws when more than one
        // row matches.
        QueryWrapper<VisitFollowUpContactsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitFollowUpContactsEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(VisitFollowUpContactsEntity entity) {
			
        // save inserts one row from the entity as given.
        this.save(entity);
    }

    @Override
    public boolean update(String id, VisitFollowUpContactsEntity entity) {
			
        // The id argument overwrites any id already in the entity, so the update targets the row
        // named by the caller; updateById returns false when no row has that id.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(VisitFollowUpContactsEntity entity) {
        // A null entity is a no-op, so callers may pass a lookup result without checking it first.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public VisitFollowUpContactsEntity getByFollowId(String followId) {
        QueryWrapper<VisitFollowUpContactsEntity> queryWrapper = new QueryWrapper<>();
        // Expects at most one contact per follow id: none gives null, and several make getOne
        // throw.
        queryWrapper.lambda().eq(VisitFollowUpContactsEntity::getFollowId, followId);
        return this.getOne(queryWrapper);
    }

    @Override
    public void deleteByFollowId(String followId) {
        QueryWrapper<VisitFollowUpContactsEntity> queryWrapper = new QueryWrapper<>();
        // Removes every contact row with this follow id in one statement; when none match, nothing
        // changes.
        queryWrapper.lambda().eq(VisitFollowUpContactsEntity::getFollowId, followId);
        this.remove(queryWrapper);
    }

}
