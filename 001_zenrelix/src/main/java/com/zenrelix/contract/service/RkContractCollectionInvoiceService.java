/*
 * Declares the service contract for RkContractCollectionInvoiceEntity rows, adding paged list,
 * single lookup, create, delete and update to the generic MyBatis-Plus IService methods.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractCollectionInvoiceEntity;
import com.zenrelix.contract.model.rkcontractcollectioninvoice.RkContractCollectionInvoicePagination;

import java.util.List;

/**
 * 回款发票表 服务类
 * 
 */
public interface RkContractCollectionInvoiceService extends IService<RkContractCollectionInvoiceEntity> {

    List<RkContractCollectionInvoiceEntity> getList(RkContractCollectionInvoicePagination contractCollectionInvoicePagination);

    List<RkContractCollectionInvoiceEntity> getTypeList(RkContractCollectionInvoicePagination contractCollectionInvoicePagination, String dataType);

    RkContractCollectionInvoiceEntity getInfo(String id);

    void delete(RkContractCollectionInvoiceEntity entity);

    void create(RkContractCollectionInvoiceEntity entity);

    /**
     * Returns a boolean result; the id is passed apart from the entity holding the new values.
     */
    boolean update(String id, RkContractCollectionInvoiceEntity entity);
}
