/*
 * Lists, reads, creates, updates and deletes supplier rows through MyBatis-Plus. The two listing
 * methods build one query wrapper from the pagination model. They follow the same path: optional
 * data-permission conditions from the authorize service, then LIKE filters on code, supplier name
 * and supplier user id, then ordering. getList then runs a paged query and hands the rows and
 * total back through the pagination object. getTypeList can instead return an unpaged list. Their
 * default order differs: creator time descending for getList, code descending for getTypeList. The
 * single-row methods address rows by id.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmSupplierEntity;
import com.zenrelix.crm.mapper.CrmSupplierMapper;
import com.zenrelix.crm.model.crmsupplier.CrmSupplierPagination;
import com.zenrelix.crm.service.CrmSupplierService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Inherits page, list, getOne, save, updateById and removeById from MyBatis-Plus ServiceImpl,
 * bound to CrmSupplierMapper and CrmSupplierEntity.
 */
@Service
public class CrmSupplierServiceImpl extends ServiceImpl<CrmSupplierMapper, CrmSupplierEntity> implements CrmSupplierService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of suppliers matching the pagination model's filters, sorted by its sort
     * key or by newest creator time, with the total recorded on the model.
     */
    @Override
    public List<CrmSupplierEntity> getList(CrmSupplierPagination crmSupplierPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmSupplierNum = 0;
        QueryWrapper<CrmSupplierEntity> crmSupplierQueryWrapper = new QueryWrapper<>();
        //定义查询静态开关（PC引入）
        //PC
        boolean pcPermission = false;
        //APP
        boolean appPermission = false;
        //判断PC还是APP登录
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //判断静态标识（是否有数据权限）
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // Runs only for a non-administrator on a request whose jsbos-origin header is "pc" and
            // while the PC switch is on. The authorize service receives the current wrapper with
            // the menu id and the "crmSupplier" key, and returns the wrapper to use from here on.
            Object crmSupplierObj =authorizeService.getCondition(new AuthorizeConditionModel(crmSupplierQueryWrapper, crmSupplierPagination.getMenuId(), "crmSupplier"));
            // An empty permission condition means no supplier is visible, so an empty list comes
            // back before any query runs and without the pagination object being filled.
            if (ObjectUtil.isEmpty(crmSupplierObj)) return new ArrayList<>();
            crmSupplierQueryWrapper = (QueryWrapper<CrmSupplierEntity>) crmSupplierObj;
            crmSupplierNum++;
        }
        // Mirrors the PC block for requests whose header is anything but "pc", including a missing
        // header, guarded by the app switch instead.
        if ((!isPc && appPermission) && !userProvider.get().getIsAdministrator()) {
            Object crmSupplierObj = authorizeService.getCondition(new AuthorizeConditionModel(crmSupplierQueryWrapper, crmSupplierPagination.getMenuId(), "crmSupplier"));
            if (ObjectUtil.isEmpty(crmSupplierObj)) return new ArrayList<>();
            crmSupplierQueryWrapper = (QueryWrapper<CrmSupplierEntity>) crmSupplierObj;
            crmSupplierNum++;
        }
        //条件判断
        if (StringUtils.isNotEmpty(crmSupplierPagination.getCode())) {
            crmSupplierNum++;
            // Each filter is a substring LIKE and the filters are joined with AND; a null or empty
            // field adds nothing, so with no filters every row qualifies.
            crmSupplierQueryWrapper.lambda().like(CrmSupplierEntity::getCode, crmSupplierPagination.getCode());
        }
        if (StringUtils.isNotEmpty(crmSupplierPagination.getSupplierName())) {
            crmSupplierNum++;
            crmSupplierQueryWrapper.lambda().like(CrmSupplierEntity::getSupplierName, crmSupplierPagination.getSupplierName());
        }
        if (StringUtils.isNotEmpty(crmSupplierPagination.getSupplierUserId())) {
            crmSupplierNum++;
            crmSupplierQueryWrapper.lambda().like(CrmSupplierEntity::getSupplierUserId, crmSupplierPagination.getSupplierUserId());
        }

        //权限数据查询
        if (AllIdList.size() > 0) {
            crmSupplierQueryWrapper.lambda().in(CrmSupplierEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(crmSupplierPagination.getSidx())) {
            // With no sort key the newest creator time comes first.
            crmSupplierQueryWrapper.lambda().orderByDesc(CrmSupplierEntity::getCreatorTime);
        } else {
            try {
                String sidx = crmSupplierPagination.getSidx();
                CrmSupplierEntity crmSupplierEntity = new CrmSupplierEntity();
                // getDeclaredField only sees fields declared on the entity class itself, so the
                // sort key must be such a field name. A field without @TableField is treated like
                // an unknown name.
                Field declaredField = crmSupplierEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only "asc", in any letter case, sorts ascending; any other value sorts
                // descending. For example, sidx "supplierName" with sort "ASC" orders ascending by
                // that field's @TableField column. The sort value must be non-null whenever a sort
                // key is given.
                crmSupplierQueryWrapper = "asc".equals(crmSupplierPagination.getSort().toLowerCase()) ? crmSupplierQueryWrapper.orderByAsc(value) : crmSupplierQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unknown sort key prints its stack trace and falls back to the default order,
                // so the query still runs.
                crmSupplierQueryWrapper.lambda().orderByDesc(CrmSupplierEntity::getCreatorTime);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // MyBatis-Plus pages start at 1, so currentPage 2 with pageSize 20 asks for rows 21 to
            // 40.
            Page<CrmSupplierEntity> page = new Page<>(crmSupplierPagination.getCurrentPage(), crmSupplierPagination.getPageSize());
            IPage<CrmSupplierEntity> userIPage = this.page(page, crmSupplierQueryWrapper);
            // setData stores the page's records and total on the pagination object, and its return
            // value is what the caller receives.
            return crmSupplierPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<CrmSupplierEntity> list = new ArrayList<>();
            return crmSupplierPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same wrapper as getList but orders by code descending by default, and lets
     * dataType choose between a paged and an unpaged result.
     */
    @Override
    public List<CrmSupplierEntity> getTypeList(CrmSupplierPagination crmSupplierPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmSupplierNum = 0;
        QueryWrapper<CrmSupplierEntity> crmSupplierQueryWrapper = new QueryWrapper<>();
        //定义查询静态开关（PC引入）
        //PC
        boolean pcPermission = false;
        //APP
        boolean appPermission = false;
        //判断PC还是APP登录
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //判断PC静态标识（是否有数据权限）
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // Same permission step as in getList: the authorize service's result replaces the
            // wrapper, and an empty result ends the call with an empty list.
            Object crmSupplierObj =authorizeService.getCondition(new AuthorizeConditionModel(crmSupplierQueryWrapper, crmSupplierPagination.getMenuId(), "crmSupplier"));
            if (ObjectUtil.isEmpty(crmSupplierObj)) return new ArrayList<>();
            crmSupplierQueryWrapper = (QueryWrapper<CrmSupplierEntity>) crmSupplierObj;
            crmSupplierNum++;
        }
        //判断APP静态标识（是否有数据权限）
        if ((!isPc && appPermission) && !userProvider.get().getIsAdministrator()) {
            Object crmSupplierObj = authorizeService.getCondition(new AuthorizeConditionModel(crmSupplierQueryWrapper, crmSupplierPagination.getMenuId(), "crmSupplier"));
            if (ObjectUtil.isEmpty(crmSupplierObj)) return new ArrayList<>();
            crmSupplierQueryWrapper = (QueryWrapper<CrmSupplierEntity>) crmSupplierObj;
            crmSupplierNum++;
        }
        //条件判断
        if (StringUtils.isNotEmpty(crmSupplierPagination.getCode())) {
            crmSupplierNum++;
            // Substring filters joined with AND, skipped when the field is null or empty.
            crmSupplierQueryWrapper.lambda().like(CrmSupplierEntity::getCode, crmSupplierPagination.getCode());
        }
        if (StringUtils.isNotEmpty(crmSupplierPagination.getSupplierName())) {
            crmSupplierNum++;
            crmSupplierQueryWrapper.lambda().like(CrmSupplierEntity::getSupplierName, crmSupplierPagination.getSupplierName());
        }
        if (StringUtils.isNotEmpty(crmSupplierPagination.getSupplierUserId())) {
            crmSupplierNum++;
            crmSupplierQueryWrapper.lambda().like(CrmSupplierEntity::getSupplierUserId, crmSupplierPagination.getSupplierUserId());
        }

        //权限数据查询
        if (AllIdList.size() > 0) {
            crmSupplierQueryWrapper.lambda().in(CrmSupplierEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(crmSupplierPagination.getSidx())) {
            // The default here is code descending, unlike getList's creator time.
            crmSupplierQueryWrapper.lambda().orderByDesc(CrmSupplierEntity::getCode);
        } else {
            try {
                String sidx = crmSupplierPagination.getSidx();
                CrmSupplierEntity crmSupplierEntity = new CrmSupplierEntity();
                Field declaredField = crmSupplierEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only "asc", in any case, sorts ascending; the sort value must be non-null when a
                // sort key is given.
                crmSupplierQueryWrapper = "asc".equals(crmSupplierPagination.getSort().toLowerCase()) ? crmSupplierQueryWrapper.orderByAsc(value) : crmSupplierQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unknown or unannotated sort key falls back to code descending.
                crmSupplierQueryWrapper.lambda().orderByDesc(CrmSupplierEntity::getCode);
            }
        }
        // "0" returns one page, anything else the full list
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<CrmSupplierEntity> page = new Page<>(crmSupplierPagination.getCurrentPage(), crmSupplierPagination.getPageSize());
                IPage<CrmSupplierEntity> userIPage = this.page(page, crmSupplierQueryWrapper);
                return crmSupplierPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmSupplierEntity> list = new ArrayList<>();
                return crmSupplierPagination.setData(list, list.size());
            }
        } else {
            // Any dataType other than "0", null included, returns every matching row in the chosen
            // order and leaves the pagination object untouched.
            return this.list(crmSupplierQueryWrapper);
        }
    }

    @Override
    public CrmSupplierEntity getInfo(String id) {
        QueryWrapper<CrmSupplierEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmSupplierEntity::getId, id);
        // getOne yields null when no row has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmSupplierEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmSupplierEntity entity) {
        // The id argument overwrites whatever id the entity carried, so updateById targets the
        // given row; the result is false when no row was changed.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(CrmSupplierEntity entity) {
        // A null entity is ignored; otherwise the row is removed by the entity's own id.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
