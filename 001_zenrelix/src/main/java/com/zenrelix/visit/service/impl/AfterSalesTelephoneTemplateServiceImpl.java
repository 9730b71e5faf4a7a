/*
 * Serves the list, lookup and write operations for telephone-visit template rows on top of a
 * MyBatis-Plus ServiceImpl, plus lookups of the topic and option rows tied to a template id. Both
 * list methods build one QueryWrapper in stages. First the authorization service may replace the
 * wrapper with a data-permission condition for non-administrators. Then field filters from the
 * pagination object are added, then an order taken from sidx and sort. Last comes either a paged
 * query, whose records and total go back through the pagination object's setData, or a plain
 * unpaged list. The class keeps no state of its own beyond its injected services, so calls do not
 * depend on each other's order.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.AfterSalesTelephoneTemplateEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicOptionEntity;
import com.zenrelix.visit.mapper.AfterSalesTelephoneTemplateMapper;
import com.zenrelix.visit.model.aftersalestelephonetemplate.AfterSalesTelephoneTemplateCrForm;
import com.zenrelix.visit.model.aftersalestelephonetemplate.AfterSalesTelephoneTemplatePagination;
import com.zenrelix.visit.service.AfterSalesTelephoneTemplateService;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicOptionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 电访模板
 *
 */
@Service
public class AfterSalesTelephoneTemplateServiceImpl extends ServiceImpl<AfterSalesTelephoneTemplateMapper, AfterSalesTelephoneTemplateEntity> implements AfterSalesTelephoneTemplateService {

    /**
     * Supplies the current user; the list methods read its administrator flag to decide whether
     * data-permission filtering is applied.
     */
    @Autowired private UserProvider userProvider;
    /**
     * Turns a wrapper, a menu id and a table key into a permission-narrowed condition; an empty
     * result makes the list methods return an empty list.
     */
    @Autowired private AuthorizeService authorizeService;
    /**
     * Used here only by GetAfterSalesTelephoneTopicList, to read topic rows by template id.
     */
    @Autowired private AfterSalesTelephoneTopicService afterSalesTelephoneTopicService;
    /**
     * Used here only by GetAfterSalesTelephoneTopicOptionList, to read option rows by template id.
     */
    @Autowired private AfterSalesTelephoneTopicOptionService afterSalesTelephoneTopicOptionService;

    /**
     * The pagination object supplies the filters, sort field, sort direction, page number and page
     * size. It receives the page records and the total through setData, and setData's return value
     * is what this method returns. The early permission exits return a fresh empty list without
     * calling setData, so the pagination object's data and total stay untouched in that case.
     */
    @Override
    public List<AfterSalesTelephoneTemplateEntity> getList(AfterSalesTelephoneTemplatePagination afterSalesTelephoneTemplatePagination){
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int afterSalesTelephoneTemplateNum = 0;
        QueryWrapper<AfterSalesTelephoneTemplateEntity> afterSalesTelephoneTemplateQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // An isAuth of exactly 0 turns off both permission checks, so even a non-administrator
        // gets rows without a permission condition; a null isAuth leaves the checks on, because
        // ObjectUtil.equals(null, 0) is false.
        if (ObjectUtil.equals(afterSalesTelephoneTemplatePagination.getIsAuth(),0)){
            pcPermission = false;
            appPermission = false;
        }
        //PC列表过滤权限
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // The request counts as PC only when the origin header equals "pc" exactly; a missing
        // header or any other value takes the APP branch below. Administrators skip both branches.
        if (isPc&&pcPermission&&!userProvider.get().getIsAdministrator()){
            // The current wrapper, the menu id and the table key go to the authorization service,
            // and its result replaces the wrapper, so every filter added afterwards stacks on top
            // of the permission condition.
            Object afterSalesTelephoneTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTemplateQueryWrapper, afterSalesTelephoneTemplatePagination.getMenuId(),"after_sales_telephone_template"));
            // An empty condition means nothing is visible to this user, so the method stops before
            // any query runs.
            if(ObjectUtil.isEmpty(afterSalesTelephoneTemplateObj)){
                return new ArrayList<>();
            }
            afterSalesTelephoneTemplateQueryWrapper = (QueryWrapper<AfterSalesTelephoneTemplateEntity>) afterSalesTelephoneTemplateObj;
            afterSalesTelephoneTemplateNum++;
        }
        //APP列表过滤权限
        if (!isPc&&appPermission&&!userProvider.get().getIsAdministrator()){
            Object afterSalesTelephoneTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTemplateQueryWrapper, afterSalesTelephoneTemplatePagination.getMenuId(),"after_sales_telephone_template"));
            if(ObjectUtil.isEmpty(afterSalesTelephoneTemplateObj)){
                return new ArrayList<>();
            }
            afterSalesTelephoneTemplateQueryWrapper = (QueryWrapper<AfterSalesTelephoneTemplateEntity>) afterSalesTelephoneTemplateObj;
            afterSalesTelephoneTemplateNum++;
        }

        //所属类型
        if(StringUtils.isNotEmpty(afterSalesTelephoneTemplatePagination.getType())){
            afterSalesTelephoneTemplateNum++;
            // Type and company use exact matches, while name and description below use like, which
            // MyBatis-Plus wraps as a contains match: a name filter "repair" matches a template
            // named "Home repair call".
            afterSalesTelephoneTemplateQueryWrapper.lambda().eq(AfterSalesTelephoneTemplateEntity::getType,afterSalesTelephoneTemplatePagination.getType());
        }
        //公司
        if(StringUtils.isNotEmpty(afterSalesTelephoneTemplatePagination.getCompanyId())){
            afterSalesTelephoneTemplateNum++;
            afterSalesTelephoneTemplateQueryWrapper.lambda().eq(AfterSalesTelephoneTemplateEntity::getCompanyId,afterSalesTelephoneTemplatePagination.getCompanyId());
        }
        //模板名称
        if(StringUtils.isNotEmpty(afterSalesTelephoneTemplatePagination.getName())){
            afterSalesTelephoneTemplateNum++;
            afterSalesTelephoneTemplateQueryWrapper.lambda().like(AfterSalesTelephoneTemplateEntity::getName,afterSalesTelephoneTemplatePagination.getName());
        }
        //状态
        if(!Objects.isNull(afterSalesTelephoneTemplatePagination.getEnabledMark())){
            // enabledMark is tested for null rather than for emptiness, so a value of 0 is still
            // applied as a filter, and only a missing value leaves status unfiltered.
            afterSalesTelephoneTemplateNum++;
            afterSalesTelephoneTemplateQueryWrapper.lambda().eq(AfterSalesTelephoneTemplateEntity::getEnabledMark,afterSalesTelephoneTemplatePagination.getEnabledMark());
        }
        //模板描述
        if(StringUtils.isNotEmpty(afterSalesTelephoneTemplatePagination.getDescription())){
            afterSalesTelephoneTemplateNum++;
            afterSalesTelephoneTemplateQueryWrapper.lambda().like(AfterSalesTelephoneTemplateEntity::getDescription,afterSalesTelephoneTemplatePagination.getDescription());
        }

        //设置筛选条件的集合
        if(AllIdList.size() > 0){
            afterSalesTelephoneTemplateQueryWrapper.lambda().in(AfterSalesTelephoneTemplateEntity::getId, AllIdList);
        }

        //sidx数据校验
        if (StringUtils.isEmpty(afterSalesTelephoneTemplatePagination.getSidx())){
            // With no sidx, rows are ordered by id descending.
            afterSalesTelephoneTemplateQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTemplateEntity::getId);
        }else {
            // sidx must be the Java field name declared on the entity class, not a column name.
            // The column actually sorted on is the value of that field's @TableField annotation.
            try {
                String sidx = afterSalesTelephoneTemplatePagination.getSidx();
                AfterSalesTelephoneTemplateEntity afterSalesTelephoneTemplateEntity = new AfterSalesTelephoneTemplateEntity();
                // getDeclaredField sees only fields declared on the entity class itself, so a
                // field inherited from a superclass throws NoSuchFieldException and falls back to
                // ordering by id.
                Field declaredField = afterSalesTelephoneTemplateEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                // A declared field without @TableField is handled like an unknown one, so only
                // annotated fields can be sort keys.
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // The sort text is lowercased before the comparison, so "ASC" or "Asc" sort
                // ascending, and any other value, such as "desc" or "x", sorts descending. The
                // string form of orderBy is used because the column name comes from the
                // annotation.
                afterSalesTelephoneTemplateQueryWrapper = ("asc".equals(afterSalesTelephoneTemplatePagination.getSort().toLowerCase())) ?
                        afterSalesTelephoneTemplateQueryWrapper.orderByAsc(value) : afterSalesTelephoneTemplateQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // If sidx names no declared field, the trace is printed and the query falls back to
                // the default order.
                e.printStackTrace();
                afterSalesTelephoneTemplateQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTemplateEntity::getId);
            }
        }
        // The paged branch runs when total is 0, or when total is positive and AllIdList is
        // non-empty; otherwise an empty list with total 0 is stored.
        if(total > 0&& AllIdList.size() > 0 || total == 0) {
            // For example, current page 2 with page size 10 makes this.page return rows 11 to 20
            // of the filtered, ordered result, together with the full match count as the total.
            Page<AfterSalesTelephoneTemplateEntity> page = new Page<>(afterSalesTelephoneTemplatePagination.getCurrentPage(), afterSalesTelephoneTemplatePagination.getPageSize());
            IPage<AfterSalesTelephoneTemplateEntity> userIPage = this.page(page, afterSalesTelephoneTemplateQueryWrapper);
            return afterSalesTelephoneTemplatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            // Stores an empty list with a total of 0 in the pagination object and returns
            // setData's result.
            List<AfterSalesTelephoneTemplateEntity> list = new ArrayList<>();
            return afterSalesTelephoneTemplatePagination.setData(list,list.size());
        }
    }

    /**
     * Runs the same staged query as getList but filters only on type, name and description, with
     * no company or status filter. dataType decides whether the result is one page written into
     * the pagination object or every matching row. The topic and option wrappers exist only for
     * the permission steps.
     */
    @Override
    public List<AfterSalesTelephoneTemplateEntity> getTypeList(AfterSalesTelephoneTemplatePagination afterSalesTelephoneTemplatePagination,String dataType){
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int afterSalesTelephoneTemplateNum = 0;
        QueryWrapper<AfterSalesTelephoneTemplateEntity> afterSalesTelephoneTemplateQueryWrapper = new QueryWrapper<>();
        int afterSalesTelephoneTopicNum = 0;
        QueryWrapper<AfterSalesTelephoneTopicEntity> afterSalesTelephoneTopicQueryWrapper= new QueryWrapper<>();
        int afterSalesTelephoneTopicOptionNum = 0;
        QueryWrapper<AfterSalesTelephoneTopicOptionEntity> afterSalesTelephoneTopicOptionQueryWrapper= new QueryWrapper<>();
        // Both flags are false here and nothing in this method changes them, so the permission
        // blocks below do not run and every caller, administrator or not, gets rows without a
        // permission condition.
        boolean pcPermission = false;
        boolean appPermission = false;
        //PC列表过滤权限
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc&&pcPermission&&!userProvider.get().getIsAdministrator()){
            // Inside either block, the template, topic and option tables are checked in that
            // order, and an empty condition for any one of them ends the call with an empty list.
            Object afterSalesTelephoneTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTemplateQueryWrapper, afterSalesTelephoneTemplatePagination.getMenuId(),"afterSalesTelephoneTemplate"));
            if(ObjectUtil.isEmpty(afterSalesTelephoneTemplateObj)){
                return new ArrayList<>();
            }
            afterSalesTelephoneTemplateQueryWrapper = (QueryWrapper<AfterSalesTelephoneTemplateEntity>) afterSalesTelephoneTemplateObj;
            afterSalesTelephoneTemplateNum++;
            Object afterSalesTelephoneTopicObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTopicQueryWrapper, afterSalesTelephoneTemplatePagination.getMenuId(),"afterSalesTelephoneTopic"));
            if(ObjectUtil.isEmpty(afterSalesTelephoneTopicObj)){
                return new ArrayList<>();
            }
            afterSalesTelephoneTopicQueryWrapper = (QueryWrapper<AfterSalesTelephoneTopicEntity>) afterSalesTelephoneTopicObj;
            afterSalesTelephoneTopicNum++;
            Object afterSalesTelephoneTopicOptionObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTopicOptionQueryWrapper, afterSalesTelephoneTemplatePagination.getMenuId(),"afterSalesTelephoneTopicOption"));
            if(ObjectUtil.isEmpty(afterSalesTelephoneTopicOptionObj)){
                return new ArrayList<>();
            }
            afterSalesTelephoneTopicOptionQueryWrapper = (QueryWrapper<AfterSalesTelephoneTopicOptionEntity>) afterSalesTelephoneTopicOptionObj;
            afterSalesTelephoneTopicOptionNum++;
        }
        //APP列表过滤权限
        if (!isPc&&appPermission&&!userProvider.get().getIsAdministrator()){
            Object afterSalesTelephoneTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTemplateQueryWrapper, afterSalesTelephoneTemplatePagination.getMenuId(),"afterSalesTelephoneTemplate"));
            if(ObjectUtil.isEmpty(afterSalesTelephoneTemplateObj)){
                return new ArrayList<>();
            }
            afterSalesTelephoneTemplateQueryWrapper = (QueryWrapper<AfterSalesTelephoneTemplateEntity>) afterSalesTelephoneTemplateObj;
            afterSalesTelephoneTemplateNum++;
            Object afterSalesTelephoneTopicObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTopicQueryWrapper, afterSalesTelephoneTemplatePagination.getMenuId(),"afterSalesTelephoneTopic"));
            if(ObjectUtil.isEmpty(afterSalesTelephoneTopicObj)){
                return new ArrayList<>();
            }
            afterSalesTelephoneTopicQueryWrapper = (QueryWrapper<AfterSalesTelephoneTopicEntity>) afterSalesTelephoneTopicObj;
            afterSalesTelephoneTopicNum++;
            Object afterSalesTelephoneTopicOptionObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTopicOptionQueryWrapper, afterSalesTelephoneTemplatePagination.getMenuId(),"afterSalesTelephoneTopicOption"));
            if(ObjectUtil.isEmpty(afterSalesTelephoneTopicOptionObj)){
                return new ArrayList<>();
            }
            afterSalesTelephoneTopicOptionQueryWrapper = (QueryWrapper<AfterSalesTelephoneTopicOptionEntity>) afterSalesTelephoneTopicOptionObj;
            afterSalesTelephoneTopicOptionNum++;
        }

        //所属类型
        if(StringUtils.isNotEmpty(afterSalesTelephoneTemplatePagination.getType())){
            afterSalesTelephoneTemplateNum++;
            // Same filter rules as getList: exact type, contains-match name and description.
            afterSalesTelephoneTemplateQueryWrapper.lambda().eq(AfterSalesTelephoneTemplateEntity::getType,afterSalesTelephoneTemplatePagination.getType());
        }
        //模板名称
        if(StringUtils.isNotEmpty(afterSalesTelephoneTemplatePagination.getName())){
            afterSalesTelephoneTemplateNum++;
            afterSalesTelephoneTemplateQueryWrapper.lambda().like(AfterSalesTelephoneTemplateEntity::getName,afterSalesTelephoneTemplatePagination.getName());
        }
        //模板描述
        if(StringUtils.isNotEmpty(afterSalesTelephoneTemplatePagination.getDescription())){
            afterSalesTelephoneTemplateNum++;
            afterSalesTelephoneTemplateQueryWrapper.lambda().like(AfterSalesTelephoneTemplateEntity::getDescription,afterSalesTelephoneTemplatePagination.getDescription());
        }

        //设置筛选条件的集合
        if(AllIdList.size() > 0){
            afterSalesTelephoneTemplateQueryWrapper.lambda().in(AfterSalesTelephoneTemplateEntity::getId, AllIdList);
        }

        //sidx数据校验
        if (StringUtils.isEmpty(afterSalesTelephoneTemplatePagination.getSidx())){
            afterSalesTelephoneTemplateQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTemplateEntity::getId);
        }else {
            // Sorting follows the same sidx and @TableField rules as getList and falls back to id
            // descending on an unknown or unannotated field.
            try {
                String sidx = afterSalesTelephoneTemplatePagination.getSidx();
                AfterSalesTelephoneTemplateEntity afterSalesTelephoneTemplateEntity = new AfterSalesTelephoneTemplateEntity();
                Field declaredField = afterSalesTelephoneTemplateEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                afterSalesTelephoneTemplateQueryWrapper = ("asc".equals(afterSalesTelephoneTemplatePagination.getSort().toLowerCase())) ?
                        afterSalesTelephoneTemplateQueryWrapper.orderByAsc(value) : afterSalesTelephoneTemplateQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesTelephoneTemplateQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTemplateEntity::getId);
            }
        }
        // "0" 分页返回，其余返回全部
        if("0".equals(dataType)){
            if(total > 0&& AllIdList.size() > 0 || total == 0) {
                Page<AfterSalesTelephoneTemplateEntity> page = new Page<>(afterSalesTelephoneTemplatePagination.getCurrentPage(), afterSalesTelephoneTemplatePagination.getPageSize());
                IPage<AfterSalesTelephoneTemplateEntity> userIPage = this.page(page, afterSalesTelephoneTemplateQueryWrapper);
                return afterSalesTelephoneTemplatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<AfterSalesTelephoneTemplateEntity> list = new ArrayList<>();
                return afterSalesTelephoneTemplatePagination.setData(list,list.size());
            }
        } else {
            // A null dataType or any value other than "0", such as "1", returns every matching row
            // with no page limit, and setData is not called on the pagination object.
            return this.list(afterSalesTelephoneTemplateQueryWrapper);
        }
    }

    /**
     * Returns the template with this id through getOne, or null when no row matches.
     */
    @Override
    public AfterSalesTelephoneTemplateEntity getInfo(String id){
        QueryWrapper<AfterSalesTelephoneTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTemplateEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Converts the form into an entity with JsonUtil.getJsonToBean and inserts it with save.
     */
    @Override
    public void create(AfterSalesTelephoneTemplateCrForm vo){
        AfterSalesTelephoneTemplateEntity entity = JsonUtil.getJsonToBean(vo, AfterSalesTelephoneTemplateEntity.class);
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity, so the row updated is always the
     * one the caller named; the result is true when updateById changes a row.
     */
    @Override
    public boolean update(String id, AfterSalesTelephoneTemplateEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise only its id is read, and the row with that id is
     * removed.
     */
    @Override
    public void delete(AfterSalesTelephoneTemplateEntity entity){
        if(entity != null){
            this.removeById(entity.getId());
        }
    }

    /**
     * Returns every topic whose templateId equals id, read through the topic service with no
     * ordering applied; an id with no topics gives an empty list.
     */
    @Override
    public List<AfterSalesTelephoneTopicEntity> GetAfterSalesTelephoneTopicList(String id) {
        QueryWrapper<AfterSalesTelephoneTopicEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTopicEntity::getTemplateId, id);
        return afterSalesTelephoneTopicService.list(queryWrapper);
    }

    /**
     * Filters options on templateId rather than topicId, so the options of all the template's
     * topics come back in one flat list, and grouping them by topic is left to the caller.
     */
    @Override
    public List<AfterSalesTelephoneTopicOptionEntity> GetAfterSalesTelephoneTopicOptionList(String id) {
        QueryWrapper<AfterSalesTelephoneTopicOptionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTopicOptionEntity::getTemplateId, id);
        return afterSalesTelephoneTopicOptionService.list(queryWrapper);
    }

    /**
     * Returns the templates of the given type whose enabledMark is 1; both conditions must hold,
     * and no paging, ordering or permission filtering is applied.
     */
    @Override
    public List<AfterSalesTelephoneTemplateEntity> listByType(String type) {
        QueryWrapper<AfterSalesTelephoneTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTemplateEntity::getType, type)
                .eq(AfterSalesTelephoneTemplateEntity::getEnabledMark, 1);
        return this.list(queryWrapper);
    }
}
