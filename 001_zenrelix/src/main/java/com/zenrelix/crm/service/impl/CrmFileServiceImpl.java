/*
 * Stores attachment records and lists them, applying optional permission filtering, file-name and
 * source filters, and a sort field. getList and getTypeList each build one MyBatis-Plus query.
 * Permission conditions from AuthorizeService may first replace the wrapper, and then filters and
 * ordering are added. The result is paged onto the pagination object or, in getTypeList, returned
 * whole. create and update write single rows with no checks of their own, and delete checks only
 * for null.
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
import com.zenrelix.crm.entity.CrmFileEntity;
import com.zenrelix.crm.mapper.CrmFileMapper;
import com.zenrelix.crm.model.crmfile.CrmFilePagination;
import com.zenrelix.crm.service.CrmFileService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 附件
 *
 */
@Service
public class CrmFileServiceImpl extends ServiceImpl<CrmFileMapper, CrmFileEntity> implements CrmFileService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;


    /**
     * Filters by file-name and source-id substrings, sorts, and pages the query, returning what
     * setData gives back for the page's rows and total.
     */
    @Override
    public List<CrmFileEntity> getList(CrmFilePagination crmFilePagination) {
        userProvider.get().getUserId();
        //当前列表涉及到的数据
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmFileNum = 0;
        QueryWrapper<CrmFileEntity> crmFileQueryWrapper = new QueryWrapper<>();
        // These flags gate the two permission blocks below, together with the request origin and
        // the user's administrator status.
        boolean pcPermission = false;
        boolean appPermission = false;
        // Only a jsbos-origin header equal to "pc" counts as PC; a missing header or any other
        // value takes the app branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //pc端接入并且树形权限全接入
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // When the PC flag is on for a non-administrator, AuthorizeService is given the
            // wrapper, the menu id and "crmFile", and it returns the condition object used from
            // here on.
            Object crmFileObj = authorizeService.getCondition(new AuthorizeConditionModel(crmFileQueryWrapper, crmFilePagination.getMenuId(), "crmFile"));
            // An empty permission result returns a bare empty list at once, so setData is never
            // called on that path.
            if (ObjectUtil.isEmpty(crmFileObj)) {
                return new ArrayList<>();
            }
            // The returned object replaces the wrapper, so the filters below are added on top of
            // the permission conditions.
            crmFileQueryWrapper = (QueryWrapper<CrmFileEntity>) crmFileObj;
            crmFileNum++;
        }
        //app端接入并且树形权限全接入
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            // The same permission step for requests not marked as PC, gated by the app flag
            // instead.
            Object crmFileObj = authorizeService.getCondition(new AuthorizeConditionModel(crmFileQueryWrapper, crmFilePagination.getMenuId(), "crmFile"));
            if (ObjectUtil.isEmpty(crmFileObj)) {
                return new ArrayList<>();
            }
            crmFileQueryWrapper = (QueryWrapper<CrmFileEntity>) crmFileObj;
            crmFileNum++;
        }
        // Both name and source id use substring matching, so a sourceId of "12" also matches
        // "312".
        if (StringUtils.isNotEmpty(crmFilePagination.getFileName())) {
            crmFileNum++;
            crmFileQueryWrapper.lambda().like(CrmFileEntity::getFileName, crmFilePagination.getFileName());
        }
        if (StringUtils.isNotEmpty(crmFilePagination.getSourceId())) {
            crmFileNum++;
            crmFileQueryWrapper.lambda().like(CrmFileEntity::getSourceId, crmFilePagination.getSourceId());
        }

        if (AllIdList.size() > 0) {
            crmFileQueryWrapper.lambda().in(CrmFileEntity::getId, AllIdList);
        }
        // Without a sort field, results are ordered by id, descending.
        if (StringUtils.isEmpty(crmFilePagination.getSidx())) {
            crmFileQueryWrapper.lambda().orderByDesc(CrmFileEntity::getId);
        } else {
            // sidx must name a declared field with @TableField, whose value is the column sorted
            // on, and getSort must be non-null. "asc" in any case sorts ascending, anything else
            // descending. An unknown field name is printed, and the id default is used.
            try {
                String sidx = crmFilePagination.getSidx();
                CrmFileEntity crmFileEntity = new CrmFileEntity();
                Field field = crmFileEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmFileQueryWrapper = "asc".equals(crmFilePagination.getSort().toLowerCase()) ? crmFileQueryWrapper.orderByAsc(value) : crmFileQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmFileQueryWrapper.lambda().orderByDesc(CrmFileEntity::getId);
            }
        }

        // The paged query runs when total is zero, or when it is positive and ids were gathered;
        // otherwise setData gets an empty list with total 0.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // currentPage and pageSize go to MyBatis-Plus unchanged, and the records and total it
            // reports are passed to setData.
            Page<CrmFileEntity> page = new Page(crmFilePagination.getCurrentPage(), crmFilePagination.getPageSize());
            IPage<CrmFileEntity> userIPage = this.page(page, crmFileQueryWrapper);
            return crmFilePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<CrmFileEntity> list = new ArrayList<>();
            return crmFilePagination.setData(list, list.size());
        }

    }

    /**
     * Unlike getList, only the file-name filter is applied here and sourceId is never read.
     * dataType "0" pages the result, and any other value or null returns all matches.
     */
    @Override
    public List<CrmFileEntity> getTypeList(CrmFilePagination crmFilePagination, String dataType) {
        userProvider.get().getUserId();
        //当前列表涉及到的数据
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmFileNum = 0;
        QueryWrapper<CrmFileEntity> crmFileQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //pc端接入并且树形权限全接入
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // Permission handling matches getList, including the early empty return that skips
            // setData.
            Object crmFileObj = authorizeService.getCondition(new AuthorizeConditionModel(crmFileQueryWrapper, crmFilePagination.getMenuId(), "crmFile"));
            if (ObjectUtil.isEmpty(crmFileObj)) {
                return new ArrayList<>();
            }
            crmFileQueryWrapper = (QueryWrapper<CrmFileEntity>) crmFileObj;
            crmFileNum++;
        }
        //app端接入并且树形权限全接入
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmFileObj = authorizeService.getCondition(new AuthorizeConditionModel(crmFileQueryWrapper, crmFilePagination.getMenuId(), "crmFile"));
            if (ObjectUtil.isEmpty(crmFileObj)) {
                return new ArrayList<>();
            }
            crmFileQueryWrapper = (QueryWrapper<CrmFileEntity>) crmFileObj;
            crmFileNum++;
        }
        if (StringUtils.isNotEmpty(crmFilePagination.getFileName())) {
            crmFileNum++;
            crmFileQueryWrapper.lambda().like(CrmFileEntity::getFileName, crmFilePagination.getFileName());
        }

        if (AllIdList.size() > 0) {
            crmFileQueryWrapper.lambda().in(CrmFileEntity::getId, AllIdList);
        }
        // Sort rules and the fallback to descending id match getList.
        if (StringUtils.isEmpty(crmFilePagination.getSidx())) {
            crmFileQueryWrapper.lambda().orderByDesc(CrmFileEntity::getId);
        } else {
            try {
                String sidx = crmFilePagination.getSidx();
                CrmFileEntity crmFileEntity = new CrmFileEntity();
                Field field = crmFileEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmFileQueryWrapper = "asc".equals(crmFilePagination.getSort().toLowerCase()) ? crmFileQueryWrapper.orderByAsc(value) : crmFileQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmFileQueryWrapper.lambda().orderByDesc(CrmFileEntity::getId);
            }
        }
        // Only the exact string "0" pages; the unpaged branch returns the list without calling
        // setData.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<CrmFileEntity> page = new Page(crmFilePagination.getCurrentPage(), crmFilePagination.getPageSize());
                IPage<CrmFileEntity> userIPage = this.page(page, crmFileQueryWrapper);
                return crmFilePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmFileEntity> list = new ArrayList<>();
                return crmFilePagination.setData(list, list.size());
            }
        } else {
            return this.list(crmFileQueryWrapper);
        }
    }

    /**
     * Looks up one row by id and gives null when no row has that id.
     */
    @Override
    public CrmFileEntity getInfo(String id) {
        QueryWrapper<CrmFileEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmFileEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * Saves the entity exactly as given, and no id is assigned here.
     */
    @Override
    public void create(CrmFileEntity entity) {
        this.save(entity);
    }

    /**
     * The path id overwrites the id on the caller's own object, and the result is true when
     * updateById reports at least one updated row.
     */
    @Override
    public boolean update(String id, CrmFileEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise the row with the entity's id is removed.
     */
    @Override
    public void delete(CrmFileEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
