/*
 * Declares the service contract for RkContractInvoiceEntity rows on top of MyBatis-Plus IService.
 * It adds paged and unpaged lists, lookups by invoice and express numbers, form-based save and
 * update returning raw HashMaps, amount totals, and an import path with preview, data load and
 * exception export.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.contract.entity.RkContractInvoiceEntity;
import com.zenrelix.contract.model.countAmount.CountAmountVO;
import com.zenrelix.contract.model.rkcontractinvoice.ContractInvoiceImportReturnVO;
import com.zenrelix.contract.model.rkcontractinvoice.ContractInvoiceImportVO;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoiceCrForm;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoicePagination;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoiceUpForm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开票信息记录表 服务类
 * 
 */
public interface RkContractInvoiceService extends IService<RkContractInvoiceEntity> {

    /**
     * Paged form; getListNotPage takes the same pagination type.
     */
    List<RkContractInvoiceEntity> getList(RkContractInvoicePagination contractInvoicePagination);

    /**
     * 不精简处理数据   不分页
     */
    List<RkContractInvoiceEntity> getListNotPage(RkContractInvoicePagination contractInvoicePagination);

    List<RkContractInvoiceEntity> getTypeList(RkContractInvoicePagination contractInvoicePagination, String dataType);

    RkContractInvoiceEntity getInfo(String id);

    /**
     * Separate from deleteInvoice; both take the whole entity rather than an id.
     */
    void delete(RkContractInvoiceEntity entity);

    /**
     * 删除开票单      只删除本身,开票单详情 通过修改合同的时候一并删除的
     * @param entity
     */
    void deleteInvoice(RkContractInvoiceEntity entity);

    /**
     * Takes the entity and returns nothing, while saveInvoice takes a form and returns a raw
     * HashMap.
     */
    void create(RkContractInvoiceEntity entity);

    boolean update(String id, RkContractInvoiceEntity entity);

    /**
     * Returns a list, so one invoice number can match several rows or none.
     */
    List<RkContractInvoiceEntity> getByInvoiceNumber(String invoiceNumber);

    List<RkContractInvoiceEntity> getByExpressNumber(String invoiceNumber);

    /**
     * Returns a raw HashMap whose keys and values callers must cast.
     */
    HashMap saveInvoice(RkContractInvoiceCrForm invoiceCrForm);

    /**
     * Declares the checked DataException, so callers must catch or rethrow it, which saveInvoice
     * does not require.
     */
    HashMap updateInvoice(RkContractInvoiceUpForm upForm) throws DataException;

    /**
     * 根据合同编号查询该合同下已开的非草稿发票
     */
    List<RkContractInvoiceEntity> getListNotDraftByContractId(String contractId);

    /**
     * Same CountAmountVO input and map output as countAmountByContractIdList.
     */
    Map<String, Object> countAmount(CountAmountVO param);

    /**
     * Takes the same CountAmountVO type as countAmount.
     */
    Map<String, Object> countAmountByContractIdList(CountAmountVO param);

    /**
     * Returns a long count for a single contract id.
     */
    long countByContractId(String contractId);

    /**
     * Returns a map for a list of ContractInvoiceImportVO, the same element type importData
     * accepts.
     */
    Map<String, Object> importPreview(List<ContractInvoiceImportVO> exceptionImportVOList);

    /**
     * Returns a ContractInvoiceImportReturnVO rather than the map from importPreview.
     */
    ContractInvoiceImportReturnVO importData(List<ContractInvoiceImportVO> importVOList);

    /**
     * Takes an untyped List<Object> plus one import VO and returns a DownloadVO.
     */
    DownloadVO exportExceptionData(List<Object> exportExceptionModel, ContractInvoiceImportVO importVO);

    /**
     * Argument order is originContractId, changeId, contractId, one more id than the detail
     * service's updateByChange.
     */
    boolean updateByChange(String originContractId, String changeId, String contractId);
}
