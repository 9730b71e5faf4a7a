package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.PurchaseGoodsListEntity;
import com.zenrelix.contract.model.purchasegoodslist.ProcureGoodsListPaginationExportModel;
import com.zenrelix.contract.model.purchasegoodslist.PurchaseGoodsListPagination;

import java.util.List;

/**
 * Goods lines can be found by apply code, by procure id, or by a paged key search. Exports use a
 * separate ProcureGoodsListPaginationExportModel, not PurchaseGoodsListPagination. Only update
 * reports success; create and delete return nothing. The IService generic methods are also
 * available.
 */
public interface PurchaseGoodsListService extends IService<PurchaseGoodsListEntity> {
    /**
     * 列表（带分页）
     * @param pagination 分页参数
     * @return

     */
    List<PurchaseGoodsListEntity> getList(PurchaseGoodsListPagination pagination);
    /**
     * 列表
     * @param pagination 分页参数
     * @return

     */
    List<PurchaseGoodsListEntity> getTypeList(PurchaseGoodsListPagination pagination, String type);
    /**
     * 信息
     * @param id 主键
     * @return

     */
    PurchaseGoodsListEntity getInfo(String id);
    /**
     * 删除
     * @param entity 实体对象
     * @return

     */
    void delete(PurchaseGoodsListEntity entity);
    /**
     * 新建
     * @param entity 实体对象
    
     */
    void create(PurchaseGoodsListEntity entity);
    /**
     * 更新
     * @param id 主键
     * @param entity 实体对象
     * @return

     */
    boolean update(String id, PurchaseGoodsListEntity entity);

    /**
     * 根据申购单编号(applyCode)查找
     * @return
     */
    List<PurchaseGoodsListEntity> getListByApplyCode(String applyCode);

    /**
     * 分页高级查询(商品分类-增加商品)
     * @param pagination
     * @return
     */
    List<PurchaseGoodsListEntity> findGoodsByIdAndKey(PurchaseGoodsListPagination pagination);

    /**
     * 获取商品采购关系
     * @param procureId 合同id
     * @return
     */
    List<PurchaseGoodsListEntity> findGoodsByProcureId(String procureId);

    /**
     * 导出查询
     *
     * @param procureGoodsListPagination
     * @return
     */
    List<PurchaseGoodsListEntity> findContractGoodsExport(ProcureGoodsListPaginationExportModel procureGoodsListPagination);
}
