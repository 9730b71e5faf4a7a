/*
 * Service contract for authorization-module records on top of MyBatis-Plus IService, which already
 * supplies generic save, query and remove methods. Create and update take separate form objects
 * rather than the entity. Lookups go by id, by a string of ids, by pagination, or from a
 * product-carry record.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmAuthorizationModuleEntity;
import com.zenrelix.crm.entity.CrmProductCarryEntity;
import com.zenrelix.crm.model.crmAuthorizationModule.CrmAuthorizationModuleCrForm;
import com.zenrelix.crm.model.crmAuthorizationModule.CrmAuthorizationModulePagination;
import com.zenrelix.crm.model.crmAuthorizationModule.CrmAuthorizationModuleUpForm;

import java.util.List;

public interface CrmAuthorizationModuleService extends IService<CrmAuthorizationModuleEntity> {
    List<CrmAuthorizationModuleEntity> getList(CrmAuthorizationModulePagination crmAuthorizationModulePagination);

    List<CrmAuthorizationModuleEntity> getTypeList(CrmAuthorizationModulePagination crmAuthorizationModulePagination, String dataType);

    CrmAuthorizationModuleEntity getInfo(String id);

    /**
     * Several ids arrive in one String rather than a List, so how they are split is up to the
     * implementation.
     */
    List<CrmAuthorizationModuleEntity> getByIds(String ids);

    void delete(CrmAuthorizationModuleEntity entity);

    void create(CrmAuthorizationModuleCrForm crFrom);

    /**
     * The id picks the record to change, and the form carries the new values.
     */
    void update(String id, CrmAuthorizationModuleUpForm upFrom);

    List<CrmAuthorizationModuleEntity> getProductList(CrmAuthorizationModulePagination modulePagination);

    /**
     * Starts from a product-carry entity rather than an id and returns a single module, not a
     * list.
     */
    CrmAuthorizationModuleEntity getByProduct(CrmProductCarryEntity carryEntity);
}
