/*
 * Service contract for visit customers (VisitCustomerEntity), extending MyBatis-Plus IService.
 * Besides entity CRUD, saveCustomer and updateCustomer take create and update forms and return raw
 * HashMaps, and GetVisitContactList reads a customer's contacts. Two search methods return
 * CustomerSearchDTO rows from a CustomerSearchPagination, and updateEnableMarkById pairs an enable
 * mark change with a workflow FlowModel.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.VisitContactEntity;
import com.zenrelix.visit.entity.VisitCustomerEntity;
import com.zenrelix.visit.model.visitcustomer.CustomerSearchDTO;
import com.zenrelix.visit.model.visitcustomer.CustomerSearchPagination;
import com.zenrelix.visit.model.visitcustomer.VisitCustomerCrForm;
import com.zenrelix.visit.model.visitcustomer.VisitCustomerPagination;
import com.zenrelix.visit.model.visitcustomer.VisitCustomerUpForm;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.HashMap;
import java.util.List;

public interface VisitCustomerService extends IService<VisitCustomerEntity> {

    List<VisitCustomerEntity> getList(VisitCustomerPagination pagination);

    List<VisitCustomerEntity> getTypeList(VisitCustomerPagination pagination,String type);
    /**
     * 信息
     *
     * @param id 主键
     *
     */
    VisitCustomerEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     *
     */
    void delete(VisitCustomerEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     *
     */
    void create(VisitCustomerEntity entity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param entity 实体对象
     *
     */
    boolean update(String id, VisitCustomerEntity entity);


    /**
     * 联系人查询
     *
     * @param customerId
     * @return
     */
    List<VisitContactEntity> GetVisitContactList(String customerId);

    /**
     * 保存新增客户信息
     *
     * @param customerCrForm
     * @return
     */
    HashMap saveCustomer(VisitCustomerCrForm customerCrForm);

    /**
     * 编辑更新客户信息
     *
     * @param customerUpForm
     * @return
     */
    HashMap updateCustomer(String id, VisitCustomerUpForm customerUpForm);

    /**
     * Takes a customer name, a company id and a type string. It returns a list, so more than one
     * match can come back.
     */
    List<VisitCustomerEntity> findByNameAndCompanyId(String name,String companyId,String type);

    /**
     * selectAll and selectCrmCustomer share the same pagination and DTO types, so callers can
     * switch between them without changing how results are handled.
     */
    List<CustomerSearchDTO> selectAll(CustomerSearchPagination customerSearchPagination);

    List<CustomerSearchDTO> selectCrmCustomer(CustomerSearchPagination customerSearchPagination);

    /**
     * Takes an Integer enabled mark together with a FlowModel from the workflow engine. It
     * declares a general Exception, which callers must catch or rethrow.
     */
    boolean updateEnableMarkById(String id,Integer enabledMark,FlowModel flowModel) throws Exception;
}
