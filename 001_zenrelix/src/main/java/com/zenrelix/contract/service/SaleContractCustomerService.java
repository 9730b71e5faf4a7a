package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.SaleContractCustomerEntity;
import com.zenrelix.contract.model.salecontractcustomer.SaleContractCustomerCrForm;
import com.zenrelix.contract.model.salecontractcustomer.SaleContractCustomerPagination;
import com.zenrelix.contract.model.salecontractcustomer.SaleContractCustomerUpForm;

import java.util.List;

/**
 * 合同客户关系;
 * 
 */
public interface SaleContractCustomerService extends IService<SaleContractCustomerEntity> {

    /**
     * 合同客户关系列表
     *
     * @param saleContractCustomerPagination 请求参数
     * @return
     */
    List<SaleContractCustomerEntity> getList(SaleContractCustomerPagination saleContractCustomerPagination);

    /**
     * 合同客户关系列表
     *
     * @param saleContractCustomerPagination 请求参数
     * @param type 功能类型
     * @return
     */
    List<SaleContractCustomerEntity> getTypeList(SaleContractCustomerPagination saleContractCustomerPagination,String type);


    /**
     * 合同客户关系信息
     *
     * @param id 主键值
     * @return
     */
    SaleContractCustomerEntity getInfo(String id);

    /**
     * 删除合同客户关系
     *
     * @param entity 实体对象
     * @return
     */
    void delete(SaleContractCustomerEntity entity);

    /**
     * 新建合同客户关系
     *
     * @param saleContractCustomerCrForm 实体对象
     * @return
     */
    void create(SaleContractCustomerCrForm saleContractCustomerCrForm);

    /**
     * 更新合同客户关系
     *
     * @param id 主键值
     * @param saleContractCustomerUpForm 实体对象
     * @return
     */
    void update(String id, SaleContractCustomerUpForm saleContractCustomerUpForm);

    /**
     * 根据合同id查询集合
     * @param contractId 主键值
     * @return
     */
    List<SaleContractCustomerEntity> getListByContractId(String contractId);
    /**
     * 根据合同id查询客户名字
     * @param id 主键值
     * @return
     */
    String getCustomerNamesByContractId(String id);

    /**
     * Deletes by contract id, not by relation id, so all customer links of that contract go in one
     * call. It returns nothing, so callers cannot tell how many rows were removed.
     * insertListByCustomerIds takes the customer ids as one String rather than a List and returns
     * the relations it created.
     */
    void removeByContractId(String contractId);

    /**
     * 根据客户id集合新增合同客户关系
     * @param contractId 合同id
     * @param customerIdList 客户id集合
     * @return
     */
    List<SaleContractCustomerEntity> insertListByCustomerIds(String contractId, String customerIdList);
}
