/*
 * Customer follow-up service over MyBatis-Plus IService. It offers general, per-customer and typed
 * listing, all from one pagination type, and entity-based CRUD by id.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCustomerFollowEntity;
import com.zenrelix.crm.model.crmcustomerfollow.CrmCustomerFollowPagination;

import java.util.List;

/**
 * 客户跟踪
 *
 */
public interface CrmCustomerFollowService extends IService<CrmCustomerFollowEntity> {
    List<CrmCustomerFollowEntity> getList(CrmCustomerFollowPagination crmCustomerFollowPagination);

    /**
     * Takes the same pagination type as getList, so any customer filter must travel inside that
     * object rather than as a separate argument.
     */
    List<CrmCustomerFollowEntity> getListByCustomerId(CrmCustomerFollowPagination crmCustomerFollowPagination);

    List<CrmCustomerFollowEntity> getTypeList(CrmCustomerFollowPagination crmCustomerFollowPagination, String dataType);

    CrmCustomerFollowEntity getInfo(String id);

    void delete(CrmCustomerFollowEntity entity);

    void create(CrmCustomerFollowEntity crmCustomerFollowEntity);

    boolean update(String id, CrmCustomerFollowEntity crmCustomerFollowEntity);
}
