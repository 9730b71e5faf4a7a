/*
 * Serves evaluation parameter template records through MyBatis-Plus with paged and unpaged
 * queries, lookup by id, create, update and delete. getList and getTypeList build the same query:
 * an optional type filter, enabled mark equal to 1, and an order taken either from the id or from
 * a caller-named entity field mapped to its @TableField column. The two methods then differ only
 * in whether they page. Writes go through the inherited save, updateById and removeById under
 * @DSTransactional. create generates the id and stamps the current user and time, while update
 * first reads the stored row so it can keep its creator fields.
 */
package com.zenrelix.supplier.service.impl;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.supplier.entity.SupplierEvaluationTemplateEntity;
import com.zenrelix.supplier.mapper.SupplierEvaluationTemplateMapper;
import com.zenrelix.supplier.model.supplierEvaluationTemplate.SupplierEvaluationTemplateCrForm;
import com.zenrelix.supplier.model.supplierEvaluationTemplate.SupplierEvaluationTemplatePagination;
import com.zenrelix.supplier.model.supplierEvaluationTemplate.SupplierEvaluationTemplateUpForm;
import com.zenrelix.supplier.service.SupplierEvaluationTemplateService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 评价参数模板
 */
@Service
public class SupplierEvaluationTemplateServiceImpl extends ServiceImpl<SupplierEvaluationTemplateMapper, SupplierEvaluationTemplateEntity> implements SupplierEvaluationTemplateService {
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;


    @Override
    public List<SupplierEvaluationTemplateEntity> getList(SupplierEvaluationTemplatePagination supplierEvaluationTemplatePagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        // 验证附加查询条件
        int supplierEvaluationTemplateNum = 0;
        QueryWrapper<SupplierEvaluationTemplateEntity> supplierEvaluationTemplateQueryWrapper = new QueryWrapper<>();
        // An empty type adds no filter, so templates of every type are listed.
        if (StringUtils.isNotEmpty(supplierEvaluationTemplatePagination.getType())) {
            supplierEvaluationTemplateNum++;
            supplierEvaluationTemplateQueryWrapper.lambda().eq(SupplierEvaluationTemplateEntity::getType, supplierEvaluationTemplatePagination.getType());
        }
        // Only rows with enabled mark 1 are returned; create always writes 1, so a new template
        // shows up here at once.
        supplierEvaluationTemplateQueryWrapper.lambda().eq(SupplierEvaluationTemplateEntity::getEnabledMark, 1);
        if (AllIdList.size() > 0) {
            supplierEvaluationTemplateQueryWrapper.lambda().in(SupplierEvaluationTemplateEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(supplierEvaluationTemplatePagination.getSidx())) {
            supplierEvaluationTemplateQueryWrapper.lambda().orderByDesc(SupplierEvaluationTemplateEntity::getId);
        } else {
            try {
                String sidx = supplierEvaluationTemplatePagination.getSidx();
                SupplierEvaluationTemplateEntity supplierEvaluationTemplateEntity = new SupplierEvaluationTemplateEntity();
                // sidx must be the Java field name exactly as declared on the entity class, not
                // the column name. getDeclaredField does not see inherited fields, and any unknown
                // name throws NoSuchFieldException into the catch below.
                Field declaredField = supplierEvaluationTemplateEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field without @TableField is treated like an unknown one, so it also falls
                // back to ordering by id.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The annotation value is used as the column name, so a sidx naming a field
                // annotated @TableField("x") orders by column x.
                String value = tableField.value();
                // Sort is lowercased before comparing, so "ASC" or "asc" sorts ascending and any
                // other value sorts descending. A null sort throws here, and the catch only
                // handles NoSuchFieldException.
                supplierEvaluationTemplateQueryWrapper = supplierEvaluationTemplatePagination.getSort().toLowerCase().equals("asc") ? supplierEvaluationTemplateQueryWrapper.orderByAsc(value) : supplierEvaluationTemplateQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown sidx falls back to the id default, and the query still runs.
                e.printStackTrace();
                supplierEvaluationTemplateQueryWrapper.lambda().orderByDesc(SupplierEvaluationTemplateEntity::getId);
            }
        }
        // With total left at 0 this condition holds and the paged query runs; the empty branch is
        // reached only when total is positive and AllIdList is empty.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            Page<SupplierEvaluationTemplateEntity> page = new Page<>(supplierEvaluationTemplatePagination.getCurrentPage(), supplierEvaluationTemplatePagination.getPageSize());
            // page() runs the filtered, ordered query for the requested page and also fills the
            // total row count.
            IPage<SupplierEvaluationTemplateEntity> userIPage = this.page(page, supplierEvaluationTemplateQueryWrapper);
            // The pagination object receives this page's records and the total row count, and
            // setData's return value is the method's result.
            return supplierEvaluationTemplatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<SupplierEvaluationTemplateEntity> list = new ArrayList<>();
            return supplierEvaluationTemplatePagination.setData(list, list.size());
        }
    }

    @Override
    public List<SupplierEvaluationTemplateEntity> getTypeList(SupplierEvaluationTemplatePagination supplierEvaluationTemplatePagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        // 验证附加查询条件
        int supplierEvaluationTemplateNum = 0;
        QueryWrapper<SupplierEvaluationTemplateEntity> supplierEvaluationTemplateQueryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(supplierEvaluationTemplatePagination.getType())) {
            supplierEvaluationTemplateNum++;
            supplierEvaluationTemplateQueryWrapper.lambda().eq(SupplierEvaluationTemplateEntity::getType, supplierEvaluationTemplatePagination.getType());
        }
        supplierEvaluationTemplateQueryWrapper.lambda().eq(SupplierEvaluationTemplateEntity::getEnabledMark, 1);
        if (AllIdList.size() > 0) {
            supplierEvaluationTemplateQueryWrapper.lambda().in(SupplierEvaluationTemplateEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(supplierEvaluationTemplatePagination.getSidx())) {
            supplierEvaluationTemplateQueryWrapper.lambda().orderByDesc(SupplierEvaluationTemplateEntity::getId);
        } else {
            try {
                String sidx = supplierEvaluationTemplatePagination.getSidx();
                SupplierEvaluationTemplateEntity supplierEvaluationTemplateEntity = new SupplierEvaluationTemplateEntity();
                Field declaredField = supplierEvaluationTemplateEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                supplierEvaluationTemplateQueryWrapper = supplierEvaluationTemplatePagination.getSort().toLowerCase().equals("asc") ? supplierEvaluationTemplateQueryWrapper.orderByAsc(value) : supplierEvaluationTemplateQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                supplierEvaluationTemplateQueryWrapper.lambda().orderByDesc(SupplierEvaluationTemplateEntity::getId);
            }
        }
        // "0" 返回分页结果，其余返回全部
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<SupplierEvaluationTemplateEntity> page = new Page<>(supplierEvaluationTemplatePagination.getCurrentPage(), supplierEvaluationTemplatePagination.getPageSize());
                IPage<SupplierEvaluationTemplateEntity> userIPage = this.page(page, supplierEvaluationTemplateQueryWrapper);
                return supplierEvaluationTemplatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<SupplierEvaluationTemplateEntity> list = new ArrayList<>();
                return supplierEvaluationTemplatePagination.setData(list, list.size());
            }
        } else {
            // The unpaged branch ignores currentPage and pageSize and never calls setData, so the
            // pagination object keeps no data or total.
            return this.list(supplierEvaluationTemplateQueryWrapper);
        }
    }

    @Override
    public SupplierEvaluationTemplateEntity getInfo(String id) {
        QueryWrapper<SupplierEvaluationTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SupplierEvaluationTemplateEntity::getId, id);
        // Gives null when no row has this id, which update relies on to skip missing ids.
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(SupplierEvaluationTemplateCrForm supplierEvaluationTemplateCrForm) {
        UserInfo userInfo = userProvider.get();
        // The id is generated here and set on the entity after conversion, so any id carried by
        // the form is overwritten.
        String mainId = RandomUtil.uuId();
        // Creator fields are set on the form before it is converted, so the entity built from it
        // can carry them.
        supplierEvaluationTemplateCrForm.setCreatorUserId(userInfo.getUserId());
        supplierEvaluationTemplateCrForm.setCreatorTime(DateUtil.getNow());
        SupplierEvaluationTemplateEntity entity = JsonUtil.getJsonToBean(supplierEvaluationTemplateCrForm, SupplierEvaluationTemplateEntity.class);
        entity.setId(mainId);
        // New rows start enabled, the only state that getList and getTypeList return.
        entity.setEnabledMark(1);
        this.save(entity);
    }

    @Override
    @DSTransactional
    public void update(String id, SupplierEvaluationTemplateUpForm supplierEvaluationTemplateUpForm) {
        userProvider.get();
        // An unknown id makes the whole update do nothing, with no error raised.
        SupplierEvaluationTemplateEntity entity = this.getInfo(id);
        if (entity != null) {
            // A fresh entity is built from the form and written by id. Its creator fields are
            // copied from the stored row so the form cannot change who created the template or
            // when.
            SupplierEvaluationTemplateEntity subentity = JsonUtil.getJsonToBean(supplierEvaluationTemplateUpForm, SupplierEvaluationTemplateEntity.class);
            subentity.setId(id);
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            entity.setEnabledMark(1);
            this.updateById(subentity);
        }
    }

    @Override
    @DSTransactional
    public void delete(SupplierEvaluationTemplateEntity entity) {
        // A null entity is ignored; only its id is used for the removal.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }


    @Override
    public List<SupplierEvaluationTemplateEntity> getByTypeList(String type) {
        QueryWrapper<SupplierEvaluationTemplateEntity> supplierEvaluationTemplateQueryWrapper = new QueryWrapper<>();
        supplierEvaluationTemplateQueryWrapper.lambda().eq(SupplierEvaluationTemplateEntity::getType, type);
        supplierEvaluationTemplateQueryWrapper.lambda().orderByAsc(SupplierEvaluationTemplateEntity::getSortCode);
        return this.list(supplierEvaluationTemplateQueryWrapper);
    }
}
