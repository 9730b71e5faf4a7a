/*
 * Provides customer log queries and basic CRUD on top of MyBatis-Plus. getList and getTypeList
 * build one query wrapper from the pagination filters (customer id and log type) and a sort
 * choice. They then return either one page, with the total handed to the pagination, or every
 * matching row. The remaining methods pass straight through to the inherited ServiceImpl calls.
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
import com.zenrelix.crm.entity.CrmCustomerLogsEntity;
import com.zenrelix.crm.mapper.CrmCustomerLogsMapper;
import com.zenrelix.crm.model.crmCustomerLogs.CrmCustomerLogsPagination;
import com.zenrelix.crm.service.CrmCustomerLogsService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 客户日志
 */
@Service
public class CrmCustomerLogsServiceImpl extends ServiceImpl<CrmCustomerLogsMapper, CrmCustomerLogsEntity> implements CrmCustomerLogsService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public List<CrmCustomerLogsEntity> getList(CrmCustomerLogsPagination crmCustomerLogsPagination) {
        // Delegates with dataType "0", so the result is always one page and the pagination
        // receives the overall total.
        return this.getTypeList(crmCustomerLogsPagination, "0");
    }

    /**
     * dataType为0时分页，其余返回全部
     */
    @Override
    public List<CrmCustomerLogsEntity> getTypeList(CrmCustomerLogsPagination crmCustomerLogsPagination, String dataType) {
        QueryWrapper<CrmCustomerLogsEntity> crmCustomerLogsQueryWrapper = new QueryWrapper<>();
        //数据权限
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (((isPc && pcPermission) || (!isPc && appPermission)) && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerLogsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerLogsQueryWrapper, crmCustomerLogsPagination.getMenuId(), "crmCustomerLogs"));
            if (ObjectUtil.isEmpty(crmCustomerLogsObj)) {
                return new ArrayList<>();
            }
            crmCustomerLogsQueryWrapper = (QueryWrapper<CrmCustomerLogsEntity>) crmCustomerLogsObj;
        }
        //客户
        if (StringUtils.isNotEmpty(crmCustomerLogsPagination.getCustomerId())) {
            // An empty customer id or type adds no condition on that column, so a pagination with
            // neither set lists every log.
            crmCustomerLogsQueryWrapper.lambda().eq(CrmCustomerLogsEntity::getCustomerId, crmCustomerLogsPagination.getCustomerId());
        }
        //类型
        if (StringUtils.isNotEmpty(crmCustomerLogsPagination.getType())) {
            crmCustomerLogsQueryWrapper.lambda().eq(CrmCustomerLogsEntity::getType, crmCustomerLogsPagination.getType());
        }
        //排序
        if (StringUtils.isEmpty(crmCustomerLogsPagination.getSidx())) {
            // With no sort field given, the newest logs come first.
            crmCustomerLogsQueryWrapper.lambda().orderByDesc(CrmCustomerLogsEntity::getCreatorTime);
        } else {
            try {
                // sidx must name an entity field that carries @TableField, and the column name
                // comes from the annotation's value. An unknown field, or one without the
                // annotation, reaches the catch block and falls back to newest first.
                Field declaredField = CrmCustomerLogsEntity.class.getDeclaredField(crmCustomerLogsPagination.getSidx());
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(crmCustomerLogsPagination.getSidx());
                }
                String sidx = tableField.value();
                // Only "asc", in any letter case, sorts ascending; every other value sorts
                // descending.
                crmCustomerLogsQueryWrapper = "asc".equals(crmCustomerLogsPagination.getSort().toLowerCase()) ? crmCustomerLogsQueryWrapper.orderByAsc(sidx) : crmCustomerLogsQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerLogsQueryWrapper.lambda().orderByDesc(CrmCustomerLogsEntity::getCreatorTime);
            }
        }
        if ("0".equals(dataType)) {
            // Page number and size come straight from the pagination, and page() runs a count
            // query plus the limited select.
            Page<CrmCustomerLogsEntity> crmCustomerLogsEntityPage = new Page<>(crmCustomerLogsPagination.getCurrentPage(), crmCustomerLogsPagination.getPageSize());
            IPage<CrmCustomerLogsEntity> userIPage = this.page(crmCustomerLogsEntityPage, crmCustomerLogsQueryWrapper);
            // setData receives the records of this page together with the total over all matching
            // rows.
            return crmCustomerLogsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        // Any dataType other than "0", including null, returns every matching row without paging.
        return this.list(crmCustomerLogsQueryWrapper);
    }

    @Override
    public CrmCustomerLogsEntity getInfo(String id) {
        QueryWrapper<CrmCustomerLogsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerLogsEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmCustomerLogsEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmCustomerLogsEntity entity) {
        // The id argument replaces any id already on the entity, so updateById always targets the
        // row named by the caller.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(CrmCustomerLogsEntity entity) {
        // A null entity is ignored; otherwise the row is removed by its id.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }
}
