/*
 * Contact service over MyBatis-Plus IService. It covers paged, per-customer and typed listing and
 * entity-based CRUD. It also offers several counts keyed by customer, menu, project or sales
 * summary, and moving a project contact onto a customer. Further lookups use a project id, a
 * department-connect record, or a customer, name and phone combination.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsPagination;
import com.zenrelix.crm.model.datacenter.SaleDataSummaryVo;

import java.util.List;

/**
 * 联系人服务
 *
 */

public interface CrmCustomerContactsService extends IService<CrmCustomerContactsEntity> {

    List<CrmCustomerContactsEntity> getList(CrmCustomerContactsPagination pagination);

    List<CrmCustomerContactsEntity> getListByCustomerId(CrmCustomerContactsPagination pagination);

    List<CrmCustomerContactsEntity> getTypeList(CrmCustomerContactsPagination pagination, String type);

    CrmCustomerContactsEntity getInfo(String id);

    void delete(CrmCustomerContactsEntity crmcustomercontactsEntity);

    void create(CrmCustomerContactsEntity crmcustomercontactsEntity);

    boolean update(String id, CrmCustomerContactsEntity crmcustomercontactsEntity);


    /**
     * Returns the customer entity rather than a contact, giving this service a route to customer
     * data.
     */
    CrmCustomerEntity getCrmCustomer( String customerId);

    long countByCustomerId( String customerId);

    /**
     * The menu id comes before the customer id, and both are Strings, so swapped arguments still
     * compile but filter on the wrong values.
     */
    long countByCustomerIdAndMenuId(String menuId, String customerId);

    long countBySaleDataSummary(SaleDataSummaryVo vo);

    /**
     * @param id         联系人id
     * @param customerId 客户id
     * @Description 项目联系人转入联系人
     */
   boolean updateCustomerId(String id, String customerId);

    List<CrmCustomerContactsEntity> getListByProjectId(String projectId);

    long getCustomerContactsCountByProjectId(String id);

    long countByAgentrId(String id, String customerId);

    /**
     * Its input is a whole department-connect entity rather than an id.
     */
    List<CrmCustomerContactsEntity> connectContactResource(CrmDepartConnectEntity crmDepartConnect);

    /**
     * Despite the get prefix it returns only a boolean, not an entity, for the given customer,
     * name and phone.
     */
    boolean getByCustomerIdAndNameAndPhone(String customerId, String name, String phone);


}
