/*
 * MyBatis-Plus service contract for suppliers. It covers listing, lookups by id, name or code,
 * CRUD, and enable-mark changes that carry a workflow model. It also covers the product list of
 * one supplier and a spreadsheet import path: preview the rows, import them, then export the rows
 * that failed.
 */
package com.zenrelix.supplier.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.supplier.entity.SupplierEntity;
import com.zenrelix.supplier.entity.SupplierProductEntity;
import com.zenrelix.supplier.model.supplier.SupplierImportReturnVO;
import com.zenrelix.supplier.model.supplier.SupplierImportVO;
import com.zenrelix.supplier.model.supplier.SupplierPagination;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;
import java.util.Map;

/**
 * 供应商管理
 */
public interface SupplierService extends IService<SupplierEntity> {

    List<SupplierEntity> getList(SupplierPagination crmSupplierPagination);

    List<SupplierEntity> getTypeList(SupplierPagination crmSupplierPagination, String dataType);

    SupplierEntity getInfo(String id);

    /**
     * Returns a list, so a name lookup can yield several suppliers or none.
     */
    List<SupplierEntity> getInfoByName(String name);

    List<SupplierEntity> getInfoByCodeOrId(String name);

    void create(SupplierEntity entity);

    boolean update(String id, SupplierEntity entity);

    /**
     * Also takes a FlowModel, so an enable-mark change travels with workflow context, unlike the
     * plain update.
     */
    boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model);

    void delete(SupplierEntity entity);

    /**
     * 供应商产品列表
     */
    List<SupplierProductEntity> GetSupplierProductList(String id);

    /**
     * 导入预览
     */
    Map<String, Object> importPreview(List<SupplierImportVO> ImportList);

    /**
     * 导入数据
     */
    SupplierImportReturnVO importData(List<SupplierImportVO> dataList);

    /**
     * 导出异常数据
     */
    DownloadVO exportExceptionData(List<Object> dataList, SupplierImportVO importVO);
}
