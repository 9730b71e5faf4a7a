/*
 * Declares the service contract for RkContractProductEntity rows on top of MyBatis-Plus IService.
 * It adds paged lists, lookups by contract or product id, a contract-level delete, and a typed
 * import.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractProductEntity;
import com.zenrelix.contract.model.rkcontractproduct.ContractProductImportReturnVO;
import com.zenrelix.contract.model.rkcontractproduct.ContractProductImportVO;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductPagination;

import java.util.List;

/**
 * 合同产品表 服务类
 * 
 */
public interface RkContractProductService extends IService<RkContractProductEntity> {
    /**
     * Takes a pagination object; getTypeList adds a dataType string.
     */
    List<RkContractProductEntity> getList(RkContractProductPagination contractProductPagination);

    List<RkContractProductEntity> getTypeList(RkContractProductPagination contractProductPagination, String dataType);

    /**
     * Returns a list, so one contract id may have several product rows or none.
     */
    List<RkContractProductEntity> getListByContractId(String contractId);

    /**
     * Keyed by product id rather than contract id.
     */
    List<RkContractProductEntity> getListByProductId(String productId);

    RkContractProductEntity getInfo(String id);

    void delete(RkContractProductEntity entity);

    void create(RkContractProductEntity entity);

    /**
     * Returns a boolean, unlike create and delete.
     */
    boolean update(String id, RkContractProductEntity entity);

    /**
     * Returns nothing, so callers get no count of removed rows.
     */
    void deleteByContractId(String contractId);

    /**
     * Returns a ContractProductImportReturnVO for the list of import VOs.
     */
    ContractProductImportReturnVO importData(List<ContractProductImportVO> contractProductImportVOList);

}
