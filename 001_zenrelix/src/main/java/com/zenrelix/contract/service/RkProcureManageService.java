/*
 * Declares the service for procurement contracts. It offers paged, typed and ordered detail
 * queries, lookups by name, code or supplier name, CRUD and a form update. It also covers an Excel
 * import with preview, and it maps a contract id to RkContractInfoVO rows.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.model.rkcontract.RkContractInfoVO;
import com.zenrelix.contract.model.rkprocuremanage.ProcureImportReturnVo;
import com.zenrelix.contract.model.rkprocuremanage.ProcureImportVo;
import com.zenrelix.contract.model.rkprocuremanage.RkProcureManagePagination;
import com.zenrelix.contract.model.rkprocuremanage.RkProcureManageUpForm;

import java.util.List;
import java.util.Map;

/**
 * 采购合同表服务类
 *
 */
public interface RkProcureManageService extends IService<RkProcureManageEntity> {

    List<RkProcureManageEntity> getList(RkProcureManagePagination RkProcureManagePagination);

    List<RkProcureManageEntity> getTypeList(RkProcureManagePagination RkProcureManagePagination,String type);

    /**
     * Takes the sort as a plain orderBy string, separate from the pagination object.
     */
    List<RkProcureManageEntity> getDetailList(RkProcureManagePagination pagination,String orderBy);

    /**
     * The name, code and supplier lookups each return a List, so more than one contract may match
     * a value.
     */
    List<RkProcureManageEntity> getByName(String name);

    List<RkProcureManageEntity> getByCode(String code);

    List<RkProcureManageEntity> getBySupplierName(String supplierName);

    RkProcureManageEntity getInfo(String id);

    void delete(RkProcureManageEntity entity);

    void create(RkProcureManageEntity entity);

    boolean update(String id,RkProcureManageEntity entity);

    boolean updateForm(String id, RkProcureManageUpForm upForm);

    /**
     * The second argument is an untyped Object, and the result is a map keyed by the
     * implementation.
     */
    Map<String, Object> importPreview(List<ProcureImportVo> list, Object o);

    /**
     * Declares the checked DataException, which callers must catch or rethrow.
     */
    ProcureImportReturnVo importData(List<ProcureImportVo> list) throws DataException;

    /**
     * Returns a list of RkContractInfoVO for one id, rather than a single entity.
     */
    List<RkContractInfoVO> getListById(String id);

}
