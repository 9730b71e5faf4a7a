/*
 * Declares the service for procurement invoice management records. Besides paged queries and CRUD,
 * it looks records up by code, either as a single entity or as a list, and by procurement id. It
 * also offers a form-based update, an Excel import preview, an import that can throw
 * DataException, and an export of rows flagged during import, packaged as a DownloadVO.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.contract.entity.RkProcureInvoiceManageEntity;
import com.zenrelix.contract.model.rkcontract.ContractImportVO;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkInvoiceManageImportReturnVO;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkInvoiceManageImportVO;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkProcureInvoiceManagePagination;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkProcureInvoiceManageUpForm;

import java.util.List;
import java.util.Map;

/**
 * 采购合同--发票管理表服务类
 *
 */
public interface RkProcureInvoiceManageService extends IService<RkProcureInvoiceManageEntity> {

    List<RkProcureInvoiceManageEntity> getList(RkProcureInvoiceManagePagination RkProcureInvoiceManagePagination);

    List<RkProcureInvoiceManageEntity> getTypeList(RkProcureInvoiceManagePagination RkProcureInvoiceManagePagination,String type);

    RkProcureInvoiceManageEntity getInfo(String id);

    /**
     * Resolves a code to one entity, while getListByCode below returns every record with that
     * code.
     */
    RkProcureInvoiceManageEntity getInfoByCode(String code);

    List<RkProcureInvoiceManageEntity> getListByCode(String code);

    List<RkProcureInvoiceManageEntity> listByProcureId(String procureId);

    void delete(RkProcureInvoiceManageEntity entity);

    void create(RkProcureInvoiceManageEntity entity);

    boolean update(String id,RkProcureInvoiceManageEntity entity);

    boolean updateInvoice(String id, RkProcureInvoiceManageUpForm upForm);

    /**
     * The second parameter is an untyped Object, and the preview is returned as a map whose keys
     * are set by the implementation.
     */
    Map<String, Object> importPreview(List<RkInvoiceManageImportVO> list, Object o);

    /**
     * DataException is a checked exception, so every caller must catch it or declare it.
     */
    RkInvoiceManageImportReturnVO importData(List<RkInvoiceManageImportVO> list) throws DataException;

    /**
     * Builds a download from an untyped list together with a ContractImportVO, which is taken from
     * the rkcontract model package.
     */
    DownloadVO exportExceptionData(List<Object> list, ContractImportVO contractImportVO);

}
