/*
 * Customer log service over MyBatis-Plus IService, with paged and typed listing and entity-based
 * CRUD by id.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCustomerLogsEntity;
import com.zenrelix.crm.model.crmCustomerLogs.CrmCustomerLogsPagination;

import java.util.List;

/***
 *客户日志
 *
 */
public interface CrmCustomerLogsService extends IService<CrmCustomerLogsEntity> {

    List<CrmCustomerLogsEntity> getList(CrmCustomerLogsPagination pagination);



    List<CrmCustomerLogsEntity> getTypeList(CrmCustomerLogsPagination pagination, String dataType);

    CrmCustomerLogsEntity getInfo(String id);

    void delete(CrmCustomerLogsEntity entity);

    void create(CrmCustomerLogsEntity entity);

    /**
     * Only update reports a boolean outcome; create and delete return nothing.
     */
    boolean update(String id, CrmCustomerLogsEntity entity);
}
