/*
 * Declares the service for rows that link procurement invoices to payments. It looks them up by
 * row id, by payment id, by procurement id, by invoice id and by the payment and invoice pair,
 * with removal by id or by procurement id.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProcureInvoiceRelationEntity;
import com.zenrelix.contract.model.rkprocureinvoicerelation.RkProcureInvoiceRelationPagination;

import java.util.List;

/**
 * 采购合同--发票与付款关联表服务类
 *
 */
public interface RkProcureInvoiceRelationService extends IService<RkProcureInvoiceRelationEntity> {

    List<RkProcureInvoiceRelationEntity> getList(RkProcureInvoiceRelationPagination RkProcureInvoiceRelationPagination);

    List<RkProcureInvoiceRelationEntity> getTypeList(RkProcureInvoiceRelationPagination RkProcureInvoiceRelationPagination,String type);

    RkProcureInvoiceRelationEntity getInfo(String id);

    RkProcureInvoiceRelationEntity getInfoByPayId(String payId);

    /**
     * Overloads IService removeById(Serializable); a String argument binds to this declaration at
     * compile time.
     */
    boolean removeById(String id);

    void delete(RkProcureInvoiceRelationEntity entity);

    void create(RkProcureInvoiceRelationEntity entity);

    boolean update(String id,RkProcureInvoiceRelationEntity entity);

    List<RkProcureInvoiceRelationEntity> listByProcureId(String procureId);

    List<RkProcureInvoiceRelationEntity> listByInvoice(String invoiceId);

    /**
     * Despite its name, it returns a single entity for the given payId and invoiceId pair, not a
     * list.
     */
    RkProcureInvoiceRelationEntity listByInfo(String payId, String invoiceId);

    /**
     * Removes rows by procurement id and reports the outcome as a boolean.
     */
    boolean removeByProcureId(String procureId);

}
