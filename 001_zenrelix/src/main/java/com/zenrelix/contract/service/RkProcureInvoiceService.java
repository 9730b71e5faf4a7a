/*
 * Declares the service for procurement invoices. It offers paged and typed listing, lookup by id,
 * CRUD, a form update and a workflow enable-mark change. It also covers an Excel import preview, a
 * checked-exception import and a DownloadVO export of rows flagged during import.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.model.rkcontract.ContractImportVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceImportReturnVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceImportVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoicePagination;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceUpForm;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;
import java.util.Map;

/**
 * 采购合同--发票表服务类
 *
 */
public interface RkProcureInvoiceService extends IService<RkProcureInvoiceEntity> {

    List<RkProcureInvoiceEntity> getList(RkProcureInvoicePagination RkProcureInvoicePagination);

    List<RkProcureInvoiceEntity> getTypeList(RkProcureInvoicePagination RkProcureInvoicePagination,String type);

    RkProcureInvoiceEntity getInfo(String id);

    void delete(RkProcureInvoiceEntity entity);

    void create(RkProcureInvoiceEntity entity);

    boolean update(String id,RkProcureInvoiceEntity entity);

    boolean updateInvoice(String id, RkProcureInvoiceUpForm upForm);

    /**
     * The parameter is named flowEngineEntity, but its type is FlowModel; the boxed enableMark may
     * be null.
     */
    boolean updateEnableMarkById(String id, Integer enableMark, FlowModel flowEngineEntity);

    /**
     * Unlike the invoice-manage preview, it takes only the list, and it returns a loosely typed
     * map.
     */
    Map<String, Object> importPreview(List<RkProcureInvoiceImportVO> list);

    /**
     * Declares the checked DataException, which callers must handle or propagate.
     */
    RkProcureInvoiceImportReturnVO importData(List<RkProcureInvoiceImportVO> list) throws DataException;

    /**
     * Takes an untyped row list plus a ContractImportVO and returns a DownloadVO for the client.
     */
    DownloadVO exportExceptionData(List<Object> list, ContractImportVO contractImportVO);


}
