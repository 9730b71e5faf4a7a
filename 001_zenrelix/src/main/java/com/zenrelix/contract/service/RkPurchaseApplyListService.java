/*
 * Declares purchase apply list operations: paged listing, Excel row import with a separate preview
 * call, code lookup, and export of rejected rows as a download. These sit on top of generic
 * IService CRUD.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.contract.entity.RkPurchaseApplyListEntity;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyExcelModel;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListImportVO;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListPagination;

import java.util.List;
import java.util.Map;

public interface RkPurchaseApplyListService extends IService<RkPurchaseApplyListEntity>{

    /**
     * 列表
     * @param rkPurchaseApplyListPagination
     * @return
     */
    List<RkPurchaseApplyListEntity> getList(RkPurchaseApplyListPagination rkPurchaseApplyListPagination);

    /**
     * Takes the rows already parsed from Excel and returns a dedicated import result object.
     */
    RkPurchaseApplyListImportVO importData(List<RkPurchaseApplyExcelModel> purchaseApplyExcelModelList);

    /**
     * Takes the same parsed row type as importData but returns a loose key-value map instead of
     * the import result object.
     */
    Map<String, Object> importPreview(List<RkPurchaseApplyExcelModel> list);

    /**
     * Takes one code string and returns one code string.
     */
    String maxApplyCode(String nextFormCode);

    /**
     * 信息
     * @param id
     * @return
     */
    RkPurchaseApplyListEntity getInfo(String id);

    /**
     * 无效数据导出
     */
    DownloadVO exportExceptionData(List<Object> rows, Object msg);

    /**
     * Uses the same pagination input as getList but is declared as a separate query.
     */
    List<RkPurchaseApplyListEntity> getListForAssets(RkPurchaseApplyListPagination rkPurchaseApplyListPagination);

    /**
     * Looks up rows by a consumingId instead of the list's own id.
     */
    List<RkPurchaseApplyListEntity> getListByConsumingId(String consumingId);
}
