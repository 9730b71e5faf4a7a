package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractTaxEntity;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxPagination;

import java.util.List;

/**
 *
 * 合同、采购税信息
 *
 */
public interface RkContractTaxService extends IService<RkContractTaxEntity> {
    /**
     * 列表
     *
     * @param rkContractTaxPagination
     * @return
     */
    List<RkContractTaxEntity> getList(RkContractTaxPagination rkContractTaxPagination);

    /**
     * 列表
     *
     * @param rkContractTaxPagination
     * @param dataType
     * @return
     */
    List<RkContractTaxEntity> getTypeList(RkContractTaxPagination rkContractTaxPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkContractTaxEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(RkContractTaxEntity entity);

    /**
     * 批量删除税+合同id查询
     *
     * @param contractId 合同id
     */
    void deleteByContractId(String contractId);

    /**
     * 创建
     *
     * @param rkContractTaxEntity
     */
    void create(RkContractTaxEntity rkContractTaxEntity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param rkContractTaxEntity
     */
    boolean update(String id, RkContractTaxEntity rkContractTaxEntity);

    /**
     * 通过合同id查询税信息
     *
     * @param contractId 合同id
     * @return RkContractTaxEntity
     */
    List<RkContractTaxEntity> listByContractId(String contractId);

    /**
     * 通过采购id查询税信息
     *
     * @param procureId 采购id
     * @return RkContractTaxEntity
     */
    List<RkContractTaxEntity> listByProcureId(String procureId);
}
