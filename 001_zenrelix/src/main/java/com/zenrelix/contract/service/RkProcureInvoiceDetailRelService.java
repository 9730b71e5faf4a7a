/*
 * Declares the service for rows that tie procurement invoices to their source detail data. It adds
 * listing by invoice id, batch fetch by ids and an import of RkProcureInvoiceImportVO rows that
 * returns an RkProcureInvoiceImportReturnVO, alongside the usual paged queries and CRUD.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProcureInvoiceDetailRelEntity;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceImportReturnVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceImportVO;
import com.zenrelix.contract.model.rkprocureinvoicedetailrel.RkProcureInvoiceDetailRelPagination;

import java.util.List;

/**
 * 采购合同--发票源数据关联表服务类
 *
 */
public interface RkProcureInvoiceDetailRelService extends IService<RkProcureInvoiceDetailRelEntity> {

    List<RkProcureInvoiceDetailRelEntity> getList(RkProcureInvoiceDetailRelPagination RkProcureInvoiceDetailRelPagination);

    List<RkProcureInvoiceDetailRelEntity> getTypeList(RkProcureInvoiceDetailRelPagination RkProcureInvoiceDetailRelPagination,String type);

    RkProcureInvoiceDetailRelEntity getInfo(String id);

    void delete(RkProcureInvoiceDetailRelEntity entity);

    void create(RkProcureInvoiceDetailRelEntity entity);

    boolean update(String id,RkProcureInvoiceDetailRelEntity entity);

    List<RkProcureInvoiceDetailRelEntity> listByInvoiceId(String invoiceId);

    /**
     * Overloads the IService removeById(Serializable). A call with a static String argument
     * resolves to this more specific overload, not to the generic one.
     */
    boolean removeById(String id);

    RkProcureInvoiceImportReturnVO importData(List<RkProcureInvoiceImportVO> rkProcureInvoiceImportVOS);

    /**
     * Fetches many relation rows in one call from a list of ids; the result is a List of entities.
     */
    List<RkProcureInvoiceDetailRelEntity> getInfoByIds(List<String> rkProcureInvoiceDetailRelIds);
}
