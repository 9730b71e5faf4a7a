/*
 * Service contract for RkUnPurchaseApplyListEntity rows, built on MyBatis-Plus IService, which
 * supplies the generic save, query and remove methods. It adds list queries driven by
 * RkPurchaseApplyListPagination, an Excel import over RkPurchaseApplyExcelModel rows, export of
 * exception data as a DownloadVO, and lookups keyed by a single id string.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.contract.entity.RkUnPurchaseApplyListEntity;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyExcelModel;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListImportVO;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListPagination;

import java.util.List;
import java.util.Map;

/**
 * Typed on RkUnPurchaseApplyListEntity, so the inherited IService methods take and return the same
 * entity as the custom queries below.
 */
public interface RkUnPurchaseApplyListService extends IService<RkUnPurchaseApplyListEntity> {

    /**
     * 获取子表数据
     *
     * @param rkPurchaseApplyListPagination 主表请求参数
     * @return
     */
    List<RkUnPurchaseApplyListEntity> getList(RkPurchaseApplyListPagination rkPurchaseApplyListPagination);

    /**
     * 新建护具申请
     *
     * @return
     */
    RkPurchaseApplyListImportVO importData(List<RkPurchaseApplyExcelModel> list);


    /**
     * 新增护具申请
     * @param list 数据集合
     * @return Map<String, Object> map
     */
    Map<String, Object> importPreview(List<RkPurchaseApplyExcelModel> list);

    /**
     * 生成最大次数护理申请编码
     * @param engineParm
     * @return
     */
    String maxApplyCode(String engineParm);

    /**
     * Returns the bare entity for one id, not a list or an Optional.
     */
    RkUnPurchaseApplyListEntity getInfo(String id);

    /**
     * 导出异常表格内容
     * @param exportRkPurchaseApplyListPagination
     * @param loginUserId
     * @return
     */
    DownloadVO exportExceptionData(List<Object> exportRkPurchaseApplyListPagination, Object loginUserId);



    /**
     * 获取子表数据
     *
     * @param rkPurchaseApplyListPagination 主表请求参数
     * @return
     */
    List<RkUnPurchaseApplyListEntity> getListForAssets(RkPurchaseApplyListPagination rkPurchaseApplyListPagination);

    /**
     * Returns a list for one id, so zero, one or many entities may come back.
     */
    List<RkUnPurchaseApplyListEntity> getListByConsumingId(String id);

    /**
     * 非统计计划护理申请单明细
     * @param id
     * @return
     */
    List<RkUnPurchaseApplyListEntity> GetRkPurchaseApplyListList(String id);
}
