/*
 * Service for customer-company relation records over MyBatis-Plus IService. It offers paged and
 * typed listing and entity-based CRUD by id. It can also add or remove one product on a customer's
 * relation and look relations up by customer, company and source together.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCustomerCompanyRelationEntity;
import com.zenrelix.crm.model.crmcustomercompanyrelation.CrmCustomerCompanyRelationPagination;

import java.util.List;

public interface CrmCustomerCompanyRelationService extends IService<CrmCustomerCompanyRelationEntity> {

    List<CrmCustomerCompanyRelationEntity> getList(CrmCustomerCompanyRelationPagination pagination);

    List<CrmCustomerCompanyRelationEntity> getTypeList(CrmCustomerCompanyRelationPagination cpagination, String dataType);

    CrmCustomerCompanyRelationEntity getInfo(String id);

    void delete(CrmCustomerCompanyRelationEntity entity);

    /**
     * Create and update here take the entity itself, so callers must fill every field they need
     * before calling.
     */
    void create(CrmCustomerCompanyRelationEntity entity);

    boolean update(String id, CrmCustomerCompanyRelationEntity entity);

    /**
     * 移除产品
     *
     * @param customerId 客户信息id
     * @param deleteProductId 被移除的的客户产品
     */
    boolean updateByRemoveProduct(String customerId, String deleteProductId);

    /**
     * 产品添加
     *
     * @param customer 客户信息id
     * @param productId 客户产品id
     */
    boolean updateByAddProduct(String customer, String productId);
    /**
     * Matches on customer, company and source together and returns a list, so one combination is
     * not assumed to be unique.
     */
    List<CrmCustomerCompanyRelationEntity> getByCustomerAndCompanyIdAndSource(String customerId, String companyId, String source);
}
