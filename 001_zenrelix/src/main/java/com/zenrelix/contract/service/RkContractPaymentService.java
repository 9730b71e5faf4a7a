/*
 * Declares the service contract for RkContractPaymentEntity rows, extending MyBatis-Plus IService.
 * It adds lookups by contract or procure id, a contract-level delete, and an import path with a
 * loosely typed preview and a typed data load.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.model.rkcontractpayment.ContractPaymentImportReturnVO;
import com.zenrelix.contract.model.rkcontractpayment.ContractPaymentImportVO;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentPagination;

import java.util.List;
import java.util.Map;

/**
 * 应付账款信息表 服务类
 * 
 */
public interface RkContractPaymentService extends IService<RkContractPaymentEntity> {

    /**
     * Takes a pagination object; getTypeList adds a dataType string.
     */
    List<RkContractPaymentEntity> getList(RkContractPaymentPagination contractPaymentPagination);

    List<RkContractPaymentEntity> getTypeList(RkContractPaymentPagination contractPaymentPagination, String dataType);

    RkContractPaymentEntity getInfo(String id);

    void delete(RkContractPaymentEntity entity);

    void create(RkContractPaymentEntity entity);

    /**
     * Returns a boolean, unlike create and delete.
     */
    boolean update(String id, RkContractPaymentEntity entity);

    /**
     * Returns nothing, so callers get no count of removed rows.
     */
    void deleteByContractId(String contractId);

    /**
     * 按照合同id获取应付款
     */
    List<RkContractPaymentEntity> getListByContractId(String id);

    /**
     * 按照 采购单 id获取应付款
     */
    List<RkContractPaymentEntity> getListByProcureId(String procureId);

    /**
     * 按照合同id获取应付款
     */
    List<RkContractPaymentEntity> getListByContractIdNotPlan(String id);

    /**
     * Both parameters are typed Object, unlike importData, which takes
     * List<ContractPaymentImportVO>, so wrong element types are caught only at run time.
     */
    Map<String, Object> importPreview(List<Object> exceptionImportVOList, Object contract);

    /**
     * Returns a ContractPaymentImportReturnVO rather than a map.
     */
    ContractPaymentImportReturnVO importData(List<ContractPaymentImportVO> contractPaymentImportVO);

}
