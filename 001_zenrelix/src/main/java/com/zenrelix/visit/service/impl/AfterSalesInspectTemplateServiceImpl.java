/*
 * Serves inspection templates for after-sales repair. It lists templates paged or unpaged with an
 * optional name filter and column sort, fetches one by id, creates, updates and deletes them, and
 * returns the inspect targets linked to a template. Both list methods build one query wrapper in a
 * fixed order: optional permission conditions from the authorization service, then a name LIKE
 * filter, then an id IN filter, then ordering, and only after that run the query. Listing reads a
 * request header to tell PC callers from app callers, and reads the current user from the user
 * provider.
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
import com.zenrelix.visit.entity.AfterSalesInspectTargetEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTemplateEntity;
import com.zenrelix.visit.mapper.AfterSalesInspectTemplateMapper;
import com.zenrelix.visit.model.aftersalesinspecttemplate.AfterSalesInspectTemplatePagination;
import com.zenrelix.visit.service.AfterSalesInspectTargetService;
import com.zenrelix.visit.service.AfterSalesInspectTemplateService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 维修验收模板
 */
@Service
public class AfterSalesInspectTemplateServiceImpl extends ServiceImpl<AfterSalesInspectTemplateMapper, AfterSalesInspectTemplateEntity> implements AfterSalesInspectTemplateService {

    /**
     * Supplies the current user; the list methods read its administrator flag to decide whether
     * permission conditions are applied.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a wrapper, a menu id and a module key into a permission-restricted wrapper; an empty
     * result makes the list methods return an empty list.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used here only to query targets by their template id.
     */
    @Autowired
    private AfterSalesInspectTargetService afterSalesInspectTargetService;

    /**
     * Returns one page of templates and stores the records and total on the pagination object
     * through setData. The filters come from the pagination's name, sidx, sort, currentPage and
     * pageSize.
     */
    @Override
    public List<AfterSalesInspectTemplateEntity> getList(AfterSalesInspectTemplatePagination afterSalesInspectTemplatePagination) {
        userProvider.get().getUserId();
        // Ids to restrict the query to; an id IN clause is added only when this list has entries.
        List<String> AllIdList = new ArrayList<>();

        //功能权限
        int total = 0;
        int afterSalesInspectTemplateNum = 0;
        QueryWrapper<AfterSalesInspectTemplateEntity> afterSalesInspectTemplateQueryWrapper = new QueryWrapper<>();
        int afterSalesInspectTargetNum = 0;
        QueryWrapper<AfterSalesInspectTargetEntity> afterSalesInspectTargetQueryWrapper = new QueryWrapper<>();

        // Permission conditions are applied only when the flag for the caller's origin is true and
        // the user is not an administrator.
        boolean pcPermission = false;
        boolean appPermission = false;
        // The caller counts as PC only when the jsbos-origin header equals exactly pc; a missing
        // header or any other value goes to the app branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // The template wrapper is passed in and the returned object replaces it, so the
            // permission conditions become part of the later query. An empty result returns an
            // empty list at once, without calling setData on the pagination.
            Object afterSalesInspectTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesInspectTemplateQueryWrapper,
                    afterSalesInspectTemplatePagination.getMenuId(), "afterSalesInspectTemplate"));
            if (ObjectUtil.isEmpty(afterSalesInspectTemplateObj)) {
                return new ArrayList<>();
            }
            afterSalesInspectTemplateQueryWrapper = (QueryWrapper<AfterSalesInspectTemplateEntity>) afterSalesInspectTemplateObj;
            afterSalesInspectTemplateNum++;
            // Both the template and the target conditions must be non-empty for the query to go
            // ahead.
            Object afterSalesInspectTargetObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesInspectTargetQueryWrapper,
                    afterSalesInspectTemplatePagination.getMenuId(), "afterSalesInspectTarget"));
            if (ObjectUtil.isEmpty(afterSalesInspectTargetObj)) {
                return new ArrayList<>();
            }
            afterSalesInspectTargetQueryWrapper = (QueryWrapper<AfterSalesInspectTargetEntity>) afterSalesInspectTargetObj;
            afterSalesInspectTargetNum++;
        }

        // Same steps as the PC branch, for non-PC callers gated by the app flag.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesInspectTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesInspectTemplateQueryWrapper,
                    afterSalesInspectTemplatePagination.getMenuId(), "afterSalesInspectTemplate"));
            if (ObjectUtil.isEmpty(afterSalesInspectTemplateObj)) {
                return new ArrayList<>();
            }
            afterSalesInspectTemplateQueryWrapper = (QueryWrapper<AfterSalesInspectTemplateEntity>) afterSalesInspectTemplateObj;
            afterSalesInspectTemplateNum++;
            Object afterSalesInspectTargetObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesInspectTargetQueryWrapper,
                    afterSalesInspectTemplatePagination.getMenuId(), "afterSalesInspectTarget"));
            if (ObjectUtil.isEmpty(afterSalesInspectTargetObj)) {
                return new ArrayList<>();
            }
            afterSalesInspectTargetQueryWrapper = (QueryWrapper<AfterSalesInspectTargetEntity>) afterSalesInspectTargetObj;
            afterSalesInspectTargetNum++;
        }

        // The name filter is a LIKE with wildcards on both sides, so a name of ab matches xaby; an
        // empty or null name adds no filter.
        if (StringUtil.isNotEmpty(afterSalesInspectTemplatePagination.getName())) {
            afterSalesInspectTemplateNum++;
            afterSalesInspectTemplateQueryWrapper.lambda().like(AfterSalesInspectTemplateEntity::getName,
                    afterSalesInspectTemplatePagination.getName());
        }

        if (AllIdList.size() > 0) {
            afterSalesInspectTemplateQueryWrapper.lambda().in(AfterSalesInspectTemplateEntity::getId, AllIdList);
        }

        //排序
        if (StringUtil.isEmpty(afterSalesInspectTemplatePagination.getSidx())) {
            // With no sort field given, rows come back by id in descending order.
            afterSalesInspectTemplateQueryWrapper.lambda().orderByDesc(AfterSalesInspectTemplateEntity::getId);
        } else {
            try {
                String sidx = afterSalesInspectTemplatePagination.getSidx();
                AfterSalesInspectTemplateEntity afterSalesInspectTemplateEntity = new AfterSalesInspectTemplateEntity();
                Class<? extends AfterSalesInspectTemplateEntity> colaClass = afterSalesInspectTemplateEntity.getClass();
                // sidx must be the name of a field declared directly on the entity class. Any
                // other name throws NoSuchFieldException, which is caught below, and the query
                // then falls back to the default order.
                Field field = colaClass.getDeclaredField(sidx);
                field.setAccessible(true);
                //返回当前 Field 代表的此单个注释元素。
                TableField tableField = field.getAnnotation(TableField.class);
                //当前应用程序已注册注释类型且该注释的类型与此 Field 对象的类型相同，则返回该注释；否则返回 null
                if (tableField == null) {
                    // A declared field that has no @TableField is treated the same as an unknown
                    // name, so it also falls back to id order.
                    throw new NoSuchFieldException(sidx);
                }
                // The annotation's value is used as the raw column name in the ORDER BY.
                String recordEntityValue = tableField.value();
                // Only a sort equal to asc, in any letter case, sorts ascending; desc or any other
                // value sorts descending. Example: sidx naming an annotated field with sort ASC
                // orders by that field's column ascending.
                afterSalesInspectTemplateQueryWrapper = "asc".equals(afterSalesInspectTemplatePagination.getSort().toLowerCase()) ? afterSalesInspectTemplateQueryWrapper.orderByAsc(recordEntityValue) : afterSalesInspectTemplateQueryWrapper.orderByDesc(recordEntityValue);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesInspectTemplateQueryWrapper.lambda().orderByDesc(AfterSalesInspectTemplateEntity::getId);
            }
        }

        // With total at zero this condition is true and the paged query runs; the empty branch is
        // reached only when total is positive and the id list is empty.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // MyBatis-Plus page numbers start at 1.
            Page<AfterSalesInspectTemplateEntity> page = new Page<>(afterSalesInspectTemplatePagination.getCurrentPage(), afterSalesInspectTemplatePagination.getPageSize());
            IPage<AfterSalesInspectTemplateEntity> userIPage = this.page(page, afterSalesInspectTemplateQueryWrapper);
            return afterSalesInspectTemplatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<AfterSalesInspectTemplateEntity> list = new ArrayList<>();
            // An empty result still goes through setData, so the pagination's total is set to 0.
            return afterSalesInspectTemplatePagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same filtered and ordered query as getList. A dataType of 0 returns one page and
     * sets the pagination total; any other value returns every matching row without paging.
     */
    @Override
    public List<AfterSalesInspectTemplateEntity> getTypeList(AfterSalesInspectTemplatePagination afterSalesInspectTemplatePagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        //功能权限
        int total = 0;
        int afterSalesInspectTemplateNum = 0;
        QueryWrapper<AfterSalesInspectTemplateEntity> afterSalesInspectTemplateQueryWrapper = new QueryWrapper<>();
        int afterSalesInspectTargetNum = 0;
        QueryWrapper<AfterSalesInspectTargetEntity> afterSalesInspectTargetQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesInspectTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesInspectTemplateQueryWrapper,
                    afterSalesInspectTemplatePagination.getMenuId(), "afterSalesInspectTemplate"));
            if (ObjectUtil.isEmpty(afterSalesInspectTemplateObj)) {
                return new ArrayList<>();
            }
            afterSalesInspectTemplateQueryWrapper = (QueryWrapper<AfterSalesInspectTemplateEntity>) afterSalesInspectTemplateObj;
            afterSalesInspectTemplateNum++;
            Object afterSalesInspectTargetObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesInspectTargetQueryWrapper,
                    afterSalesInspectTemplatePagination.getMenuId(), "afterSalesInspectTarget"));
            if (ObjectUtil.isEmpty(afterSalesInspectTargetObj)) {
                return new ArrayList<>();
            }
            afterSalesInspectTargetQueryWrapper = (QueryWrapper<AfterSalesInspectTargetEntity>) afterSalesInspectTargetObj;
            afterSalesInspectTargetNum++;
        }

        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesInspectTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesInspectTemplateQueryWrapper,
                    afterSalesInspectTemplatePagination.getMenuId(), "afterSalesInspectTemplate"));
            if (ObjectUtil.isEmpty(afterSalesInspectTemplateObj)) {
                return new ArrayList<>();
            }
            afterSalesInspectTemplateQueryWrapper = (QueryWrapper<AfterSalesInspectTemplateEntity>) afterSalesInspectTemplateObj;
            afterSalesInspectTemplateNum++;
            Object afterSalesInspectTargetObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesInspectTargetQueryWrapper,
                    afterSalesInspectTemplatePagination.getMenuId(), "afterSalesInspectTarget"));
            if (ObjectUtil.isEmpty(afterSalesInspectTargetObj)) {
                return new ArrayList<>();
            }
            afterSalesInspectTargetQueryWrapper = (QueryWrapper<AfterSalesInspectTargetEntity>) afterSalesInspectTargetObj;
            afterSalesInspectTargetNum++;
        }

        if (StringUtil.isNotEmpty(afterSalesInspectTemplatePagination.getName())) {
            afterSalesInspectTemplateNum++;
            afterSalesInspectTemplateQueryWrapper.lambda().like(AfterSalesInspectTemplateEntity::getName,
                    afterSalesInspectTemplatePagination.getName());
        }

        if (AllIdList.size() > 0) {
            afterSalesInspectTemplateQueryWrapper.lambda().in(AfterSalesInspectTemplateEntity::getId, AllIdList);
        }

        //排序
        if (StringUtil.isEmpty(afterSalesInspectTemplatePagination.getSidx())) {
            afterSalesInspectTemplateQueryWrapper.lambda().orderByDesc(AfterSalesInspectTemplateEntity::getId);
        } else {
            try {
                String sidx = afterSalesInspectTemplatePagination.getSidx();
                AfterSalesInspectTemplateEntity afterSalesInspectTemplateEntity = new AfterSalesInspectTemplateEntity();
                Class<? extends AfterSalesInspectTemplateEntity> colaClass = afterSalesInspectTemplateEntity.getClass();
                Field field = colaClass.getDeclaredField(sidx);
                field.setAccessible(true);
                //返回当前 Field 代表的此单个注释元素。
                TableField tableField = field.getAnnotation(TableField.class);
                //当前应用程序已注册注释类型且该注释的类型与此 Field 对象的类型相同，则返回该注释；否则返回 null
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String recordEntityValue = tableField.value();
                afterSalesInspectTemplateQueryWrapper = "asc".equals(afterSalesInspectTemplatePagination.getSort().toLowerCase()) ? afterSalesInspectTemplateQueryWrapper.orderByAsc(recordEntityValue) : afterSalesInspectTemplateQueryWrapper.orderByDesc(recordEntityValue);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesInspectTemplateQueryWrapper.lambda().orderByDesc(AfterSalesInspectTemplateEntity::getId);
            }
        }

        // The null-safe equals means a null dataType takes the unpaged branch.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<AfterSalesInspectTemplateEntity> page = new Page<>(afterSalesInspectTemplatePagination.getCurrentPage(), afterSalesInspectTemplatePagination.getPageSize());
                IPage<AfterSalesInspectTemplateEntity> userIPage = this.page(page, afterSalesInspectTemplateQueryWrapper);
                return afterSalesInspectTemplatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<AfterSalesInspectTemplateEntity> list = new ArrayList<>();
                return afterSalesInspectTemplatePagination.setData(list, list.size());
            }
        } else {
            // Unpaged results skip setData, so the pagination's records and total stay as they
            // were.
            return this.list(afterSalesInspectTemplateQueryWrapper);
        }
    }

    /**
     * Looks up a template by exact id match; getOne yields null when no row matches.
     */
    @Override
    public AfterSalesInspectTemplateEntity getInfo(String id) {
        QueryWrapper<AfterSalesInspectTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectTemplateEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(AfterSalesInspectTemplateEntity entity) {
        this.save(entity);
    }

    /**
     * Writes the given id onto the entity before updating by id, so any id already in the entity
     * is overwritten. Returns false when no row with that id is updated.
     */
    @Override
    public boolean update(String id, AfterSalesInspectTemplateEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise only the entity's id is used to remove the row.
     */
    @Override
    public void delete(AfterSalesInspectTemplateEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Returns the inspect targets whose inspectTemplateId equals the given template id, through
     * the target service; no match gives an empty list.
     */
    @Override
    public List<AfterSalesInspectTargetEntity> GetAfterSalesInspectTargetList(String id) {
        QueryWrapper<AfterSalesInspectTargetEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectTargetEntity::getInspectTemplateId, id);
        return afterSalesInspectTargetService.list(queryWrapper);
    }
}
