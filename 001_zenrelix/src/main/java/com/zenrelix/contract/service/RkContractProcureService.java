/*
 * Declares the service contract for RkContractProcureEntity rows, extending MyBatis-Plus IService.
 * It adds lookups by name, code, supplier, id and project, form-based update, an import path, an
 * enable-mark update carrying a workflow FlowModel, and project counts.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.model.rkcontract.RkContractInfoVO;
import com.zenrelix.contract.model.rkcontractprocure.ProcureImportReturnVO;
import com.zenrelix.contract.model.rkcontractprocure.ProcureImportVO;
import com.zenrelix.contract.model.rkcontractprocure.RkContractProcurePagination;
import com.zenrelix.contract.model.rkcontractprocure.RkContractProcureUpForm;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.supplier.model.supplier.SupplierPagination;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;
import java.util.Map;

/**
 * 采购信息表 服务类
 * 
 */
public interface RkContractProcureService extends IService<RkContractProcureEntity> {

    /**
     * Paged form; getTypeList takes the same pagination plus a dataType string.
     */
    List<RkContractProcureEntity> getList(RkContractProcurePagination contractProcurePagination);

    List<RkContractProcureEntity> getTypeList(RkContractProcurePagination contractProcurePagination, String dataType);

    /**
     * Returns a list, so one name may match several rows or none.
     */
    List<RkContractProcureEntity> getByName(String name);

    /**
     * Returns a list rather than a single entity, so callers must handle zero or several matches.
     */
    List<RkContractProcureEntity> getByCode(String code);

    /**
     * 通过供应商模糊查询采购合同
     * @param name
     * @return
     */
    List<RkContractProcureEntity> getBySupplierName(String name);

    RkContractProcureEntity getInfo(String id);

    void delete(RkContractProcureEntity entity);

    void create(RkContractProcureEntity entity);

    /**
     * Entity-based update; updateForm takes an RkContractProcureUpForm instead.
     */
    boolean update(String id, RkContractProcureEntity entity);

    /**
     * Takes an RkContractProcureUpForm rather than an entity and returns a boolean.
     */
    boolean updateForm(String id, RkContractProcureUpForm procureUpForm);

    /**
     * Returns a map for a list of ProcureImportVO, the same element type importData accepts.
     */
    Map<String, Object> importPreview(List<ProcureImportVO> procureImportVOList);

    /**
     * Declares the checked DataException, so callers must catch or rethrow it; importPreview does
     * not.
     */
    ProcureImportReturnVO importData(List<ProcureImportVO> saleContractImportVO) throws DataException;

    /**
     * Returns RkContractInfoVO objects rather than procure entities.
     */
    List<RkContractInfoVO> getListById(String id);

    /**
     * Status is a boxed Integer, so a null can be passed. The FlowModel comes from the workflow
     * engine model package.
     */
    boolean updateEnableMarkById(String id, Integer status, FlowModel flowModel) ;

    /**
     * 获取采购单上绑定合同的项目信息
     * @param id
     * @return
     */
    RkContractProjectListVO getProjectInfo(String id);

    /**
     * 根据供应商id获取合同采购信息
     * @param supplierPagination
     * @return
     */
    List getProcureListBySupplier(SupplierPagination supplierPagination);

    List<RkContractProcureEntity> getByProjectId(String projectId);

    /**
     * Returns a long count, the numeric counterpart of getByProjectId.
     */
    long countByProjectId(String projectId);
}
