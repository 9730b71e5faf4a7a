/*
 * Declares the service contract for general purchase-plan records. It combines paged and
 * type-filtered listing, single and batch lookup, create and update through separate form types,
 * and spreadsheet preview, import and error export. It also offers lookups and deletion keyed by
 * contract or non-contract id, plus updating applied counts from a list of count values together
 * with a file id. All persistence methods of IService are inherited as well.
 */
package com.zenrelix.purchase.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.purchase.entity.OaPurchasePlanEntity;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanCrForm;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanListVO;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanPagination;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanUpCountVO;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanUpForm;
import com.zenrelix.purchase.model.oaPurchasePlan.RkPurchasePlanExcelModel;
import com.zenrelix.purchase.model.oaPurchasePlan.RkPurchasePlanImportVO;

import java.util.List;
import java.util.Map;

/**
 * 采购计划表
 */
public interface OaPurchasePlanService extends IService<OaPurchasePlanEntity> {

    List<OaPurchasePlanEntity> getList(OaPurchasePlanPagination oaPurchasePlanPagination);

    /**
     * Same pagination input as getList, narrowed further by the type argument.
     */
    List<OaPurchasePlanEntity> getTypeList(OaPurchasePlanPagination oaPurchasePlanPagination, String type);

    OaPurchasePlanEntity getInfo(String id);

    void delete(OaPurchasePlanEntity oaPurchaseApplyEntity);

    /**
     * 新增
     *
     * @param oaPurchasePlanCrForm
     */
    void create(OaPurchasePlanCrForm oaPurchasePlanCrForm);

    /**
     * 更新
     *
     * @param id
     * @param oaPurchasePlanUpForm
     */
    void update(String id, OaPurchasePlanUpForm oaPurchasePlanUpForm);

    /**
     * 导入数据预览
     *
     * @param modelList
     * @return 结果
     */
    Map<String, Object> importPreview(List<RkPurchasePlanExcelModel> modelList);

    /**
     * 导入
     *
     * @param dataList
     * @return 导入结果
     */
    RkPurchasePlanImportVO importData(List<RkPurchasePlanExcelModel> dataList);


    DownloadVO exportExceptionData(List<Object> dataList, RkPurchasePlanExcelModel rkPurchaseApplyExcelModel);

    /**
     * 根据id批量获取
     *
     * @param ids
     * @return
     */
    List<OaPurchasePlanEntity> getListByIds(List<String> ids);

    /**
     * Unlike getByNoContractId, this returns list view objects rather than entities.
     */
    List<OaPurchasePlanListVO> getByContractId(String contractId);

    List<OaPurchasePlanEntity> getByNoContractId(String noContractId);

    /**
     * Has the same input and result types as importData, kept as a separate entry point for
     * history data.
     */
    RkPurchasePlanImportVO importDataHistory(List<RkPurchasePlanExcelModel> dataList);

    /**
     * Each element of the list carries a count update; the file id is passed alongside the whole
     * batch.
     */
    void updateAppliedCount(List<OaPurchasePlanUpCountVO> list, String fileId);

    void deleteByNoContractId(String id);
}
