/*
 * Serves customer verification records: paged and unpaged listing with filters and a client-chosen
 * sort column, plus CRUD by id and a contacts lookup. getList restricts rows to the current user's
 * own records and groups the keyword match, while getTypeList applies the same status, system code
 * and grade filters without the creator restriction. Both build one QueryWrapper step by step:
 * filters first, then ordering, then either a page query or a full list. updateEnableMarkById is
 * the workflow callback: it writes the new status from the form data and, for status 2, first
 * creates a customer from the same data.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.DeleteMarkEnum;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmCustomerVerifyEntity;
import com.zenrelix.crm.mapper.CrmCustomerVerifyMapper;
import com.zenrelix.crm.model.crmCustomerVerify.CrmCustomerVerifyPagination;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmCustomerVerifyService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 客户审核
 */
@Service
public class CrmCustomerVerifyServiceImpl extends ServiceImpl<CrmCustomerVerifyMapper, CrmCustomerVerifyEntity> implements CrmCustomerVerifyService {

    /**
     * Used only by getContactByCustomeId to read contacts.
     */
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;
    /**
     * Supplies the current user; getList uses its id as the creator filter.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used by the approval branch of updateEnableMarkById to generate a system code and save the
     * new customer.
     */
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private UserService userService;
    @Autowired
    private CrmCustomerOpportunityServiceImpl crmCustomerOpportunityService;


    /**
     * Returns one page of the current user's verification records, applying each non-empty filter
     * from the pagination object and then its sort settings.
     */
    @Override
    public List<CrmCustomerVerifyEntity> getList(CrmCustomerVerifyPagination crmCustomerVerifyPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //权限配置使用
        int crmCustomerVerifyNum = 0;
        QueryWrapper<CrmCustomerVerifyEntity> crmCustomerVerifyQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // The literal is compared against the header, so a missing jsbos-origin header counts as
        // not pc.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerVerifyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerVerifyQueryWrapper, crmCustomerVerifyPagination.getMenuId(), "crmCustomerVerify"));
            if (ObjectUtil.isEmpty(crmCustomerVerifyObj)) {
                return new ArrayList<>();
            }
            crmCustomerVerifyQueryWrapper = (QueryWrapper<CrmCustomerVerifyEntity>) crmCustomerVerifyObj;
            crmCustomerVerifyNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerVerifyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerVerifyQueryWrapper, crmCustomerVerifyPagination.getMenuId(), "crmCustomerVerify"));
            if (ObjectUtil.isEmpty(crmCustomerVerifyObj)) {
                return new ArrayList<>();
            }
            crmCustomerVerifyQueryWrapper = (QueryWrapper<CrmCustomerVerifyEntity>) crmCustomerVerifyObj;
            crmCustomerVerifyNum++;
        }
        // Added to every query here, so only rows created by the current user are returned,
        // whatever other filters follow.
        crmCustomerVerifyQueryWrapper.lambda().eq(CrmCustomerVerifyEntity::getCreatorUserId,userId);
        //关键字（客户名称、别名、系统编码）
        if (StringUtils.isNotEmpty(crmCustomerVerifyPagination.getName())) {
            // The keyword OR group is wrapped in and(...) so that its ORs cannot bypass the
            // creator filter.
            crmCustomerVerifyQueryWrapper.and(wrapper ->
                    wrapper.lambda().like(CrmCustomerVerifyEntity::getName, crmCustomerVerifyPagination.getName()).or()
                            .like(CrmCustomerVerifyEntity::getAlias, crmCustomerVerifyPagination.getName()).or()
                            .like(CrmCustomerVerifyEntity::getAliasQuery, crmCustomerVerifyPagination.getName()).or()
                            .like(CrmCustomerVerifyEntity::getSystemCode, crmCustomerVerifyPagination.getName())
            );
        }
        //状态
        if (StringUtils.isNotEmpty(crmCustomerVerifyPagination.getEnabledMark())) {
            crmCustomerVerifyNum++;
            // Status is an exact match on the string value, for example "2".
            crmCustomerVerifyQueryWrapper.lambda().eq(CrmCustomerVerifyEntity::getEnabledMark, crmCustomerVerifyPagination.getEnabledMark());
        }

        //系统编码
        if (StringUtils.isNotEmpty(crmCustomerVerifyPagination.getSystemCode())) {
            crmCustomerVerifyNum++;
            // Contains match: a value of "01" finds any system code holding "01" anywhere.
            crmCustomerVerifyQueryWrapper.lambda().like(CrmCustomerVerifyEntity::getSystemCode, crmCustomerVerifyPagination.getSystemCode());
        }
        //客户等级（字典）
        if (StringUtils.isNotEmpty(crmCustomerVerifyPagination.getGrade())) {
            crmCustomerVerifyNum++;
            // Grade is a dictionary value and must match exactly.
            crmCustomerVerifyQueryWrapper.lambda().eq(CrmCustomerVerifyEntity::getGrade, crmCustomerVerifyPagination.getGrade());
        }
        if (AllIdList.size() > 0) {
            crmCustomerVerifyQueryWrapper.lambda().in(CrmCustomerVerifyEntity::getId, AllIdList);
        }
        // With no sort field the page is ordered by id descending, which keeps paging stable
        // between requests.
        if (StringUtils.isEmpty(crmCustomerVerifyPagination.getSidx())) {
            crmCustomerVerifyQueryWrapper.lambda().orderByDesc(CrmCustomerVerifyEntity::getId);
        } else {
            try {
                String sidx = crmCustomerVerifyPagination.getSidx();
                CrmCustomerVerifyEntity crmCustomerVerifyEntity = new CrmCustomerVerifyEntity();
                // sidx must be a field name declared on the entity itself. An unknown name is
                // caught below and the default id order is used.
                Field declaredField = crmCustomerVerifyEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The field must carry @TableField, or the default id order is used. The ORDER BY
                // uses the annotation's column name, not the name the client sent.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                sidx = tableField.value();
                // Only a sort value that lowercases to "asc" gives ascending order; "ASC" works
                // too, and any other value sorts descending. The sort value must be present
                // whenever sidx is set.
                crmCustomerVerifyQueryWrapper = "asc".equals(crmCustomerVerifyPagination.getSort().toLowerCase()) ? crmCustomerVerifyQueryWrapper.orderByAsc(sidx) : crmCustomerVerifyQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // Same id-descending order as the no-sidx case.
                crmCustomerVerifyQueryWrapper.lambda().orderByDesc(CrmCustomerVerifyEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page numbers and size come straight from the request; this.page runs the count and
            // the select, and setData hands back the records while storing the total on the
            // pagination object.
            Page<CrmCustomerVerifyEntity> crmCustomerVerifyEntityPage = new Page<>(crmCustomerVerifyPagination.getCurrentPage(), crmCustomerVerifyPagination.getPageSize());
            IPage<CrmCustomerVerifyEntity> userIPage = this.page(crmCustomerVerifyEntityPage, crmCustomerVerifyQueryWrapper);
            return crmCustomerVerifyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<CrmCustomerVerifyEntity> list = new ArrayList<>();
            return crmCustomerVerifyPagination.setData(list, list.size());
        }
    }

    /**
     * Like getList but without the creator restriction and with name matched alone; dataType picks
     * between a page and the full filtered list.
     */
    @Override
    public List<CrmCustomerVerifyEntity> getTypeList(CrmCustomerVerifyPagination crmCustomerVerifyPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //权限配置使用
        int crmCustomerVerifyNum = 0;
        QueryWrapper<CrmCustomerVerifyEntity> crmCustomerVerifyQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerVerifyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerVerifyQueryWrapper, crmCustomerVerifyPagination.getMenuId(), "crmCustomerVerify"));
            if (ObjectUtil.isEmpty(crmCustomerVerifyObj)) {
                return new ArrayList<>();
            }
            crmCustomerVerifyQueryWrapper = (QueryWrapper<CrmCustomerVerifyEntity>) crmCustomerVerifyObj;
            crmCustomerVerifyNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerVerifyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerVerifyQueryWrapper, crmCustomerVerifyPagination.getMenuId(), "crmCustomerVerify"));
            if (ObjectUtil.isEmpty(crmCustomerVerifyObj)) {
                return new ArrayList<>();
            }
            crmCustomerVerifyQueryWrapper = (QueryWrapper<CrmCustomerVerifyEntity>) crmCustomerVerifyObj;
            crmCustomerVerifyNum++;
        }
        //状态
        if (StringUtils.isNotEmpty(crmCustomerVerifyPagination.getEnabledMark())) {
            crmCustomerVerifyNum++;
            crmCustomerVerifyQueryWrapper.lambda().eq(CrmCustomerVerifyEntity::getEnabledMark, crmCustomerVerifyPagination.getEnabledMark());
        }

        //系统编码
        if (StringUtils.isNotEmpty(crmCustomerVerifyPagination.getSystemCode())) {
            crmCustomerVerifyNum++;
            crmCustomerVerifyQueryWrapper.lambda().like(CrmCustomerVerifyEntity::getSystemCode, crmCustomerVerifyPagination.getSystemCode());
        }
        //客户名称
        if (StringUtils.isNotEmpty(crmCustomerVerifyPagination.getName())) {
            crmCustomerVerifyNum++;
            // Only the name column is matched here, unlike getList's keyword search over name,
            // alias, alias query and system code.
            crmCustomerVerifyQueryWrapper.lambda().like(CrmCustomerVerifyEntity::getName, crmCustomerVerifyPagination.getName());
        }
        //客户等级（字典）
        if (StringUtils.isNotEmpty(crmCustomerVerifyPagination.getGrade())) {
            crmCustomerVerifyNum++;
            crmCustomerVerifyQueryWrapper.lambda().eq(CrmCustomerVerifyEntity::getGrade, crmCustomerVerifyPagination.getGrade());
        }
        if (AllIdList.size() > 0) {
            crmCustomerVerifyQueryWrapper.lambda().in(CrmCustomerVerifyEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(crmCustomerVerifyPagination.getSidx())) {
            crmCustomerVerifyQueryWrapper.lambda().orderByDesc(CrmCustomerVerifyEntity::getId);
        } else {
            try {
                String sidx = crmCustomerVerifyPagination.getSidx();
                CrmCustomerVerifyEntity crmCustomerVerifyEntity = new CrmCustomerVerifyEntity();
                Field declaredField = crmCustomerVerifyEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                sidx = tableField.value();
                // Same column lookup as getList: the ORDER BY column comes from the field's
                // @TableField value, and an unknown or unannotated field falls back to id
                // descending.
                crmCustomerVerifyQueryWrapper = "asc".equals(crmCustomerVerifyPagination.getSort().toLowerCase()) ? crmCustomerVerifyQueryWrapper.orderByAsc(sidx) : crmCustomerVerifyQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerVerifyQueryWrapper.lambda().orderByDesc(CrmCustomerVerifyEntity::getId);
            }
        }
        // Only the exact string "0" gives a page; null or any other value returns every matching
        // row and ignores currentPage and pageSize.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<CrmCustomerVerifyEntity> crmCustomerVerifyEntityPage = new Page<>(crmCustomerVerifyPagination.getCurrentPage(), crmCustomerVerifyPagination.getPageSize());
                IPage<CrmCustomerVerifyEntity> userIPage = this.page(crmCustomerVerifyEntityPage, crmCustomerVerifyQueryWrapper);
                return crmCustomerVerifyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmCustomerVerifyEntity> list = new ArrayList<>();
                return crmCustomerVerifyPagination.setData(list, list.size());
            }
        } else {
            // Unpaged, so the result size grows with the table; the filters and order are the same
            // as the paged branch.
            return this.list(crmCustomerVerifyQueryWrapper);
        }
    }


    /**
     * Looks up one row by id; when no row matches the result is null.
     */
    @Override
    public CrmCustomerVerifyEntity getInfo(String id) {
        QueryWrapper<CrmCustomerVerifyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerVerifyEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmCustomerVerifyEntity crmCustomerVerifyEntity) {
        // Inserts the entity as given; no fields are filled in here.
        this.save(crmCustomerVerifyEntity);
    }

    @Override
    public boolean update(String id, CrmCustomerVerifyEntity crmCustomerVerifyEntity) {
        // The path id overwrites any id in the body, so the row updated is always the one named by
        // the id argument.
        crmCustomerVerifyEntity.setId(id);
        return this.updateById(crmCustomerVerifyEntity);
    }

    @Override
    public void delete(CrmCustomerVerifyEntity customerEntity) {
        if (customerEntity != null) {
            this.removeById(customerEntity.getId());
        }
    }

    /**
     * Lists a customer's contacts, leaving out those whose block flag differs from the not-deleted
     * code of DeleteMarkEnum.
     */
    @Override
    public List<CrmCustomerContactsEntity> getContactByCustomeId(String id) {
        QueryWrapper<CrmCustomerContactsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getCustomerId, id);
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getIsBlock, DeleteMarkEnum.NOT_DELETE.getCode());
        return crmCustomerContactsService.list(queryWrapper);
    }

    /**
     * Workflow callback: stores enableMark as the record's status and, for 2, also creates a
     * customer from the form data. Returns the updateById result for the verification row.
     */
    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel flowModel) {
        // The saved row is rebuilt from the workflow form data, not loaded by id. The form data
        // carries no id, so the row is updated by the callback's id.
        CrmCustomerVerifyEntity customerEntity = JsonUtil.getJsonToBean(flowModel.getFormData(), CrmCustomerVerifyEntity.class);
        // The Integer status is stored as text, so 2 becomes "2".
        customerEntity.setEnabledMark(String.valueOf(enableMark));
        if(enableMark == 2){
            // The copy goes through JSON, so only fields whose names match on both entities carry
            // over to the customer.
            CrmCustomerEntity customer = JsonUtil.getJsonToBean(customerEntity,CrmCustomerEntity.class);
            // The system code is derived from the customer's address by the customer service.
            String s = crmCustomerService.generateSystemCode(customer.getAddress());
            customer.setSystemCode(s);
            // Every customer created by approval gets these fixed classification values and the
            // status "resource", whatever the form held.
            customer.setClassificationCode("medicalUser");
            customer.setClassification("456351142503294341");
            customer.setEnabledMark("resource");
            // The customer is saved before the verification row is updated, so if this save
            // throws, the status update below does not run.
            crmCustomerService.save(customer);
        }
        // Set after the customer copy was made, so the callback id is given only to the
        // verification row and not to the new customer.
        customerEntity.setId(id);
        // The update is by id with the entity rebuilt from the form, so values for the row come
        // from the form data rather than from what is stored.
        return this.updateById(customerEntity);
    }

}
