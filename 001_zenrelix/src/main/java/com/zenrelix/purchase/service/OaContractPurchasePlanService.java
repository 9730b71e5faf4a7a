/*
 * Declares the service contract for purchase-plan rows tied to a contract or to a non-contract
 * record. It covers lookup and deletion by either parent id, spreadsheet import with a preview and
 * a validation pass, export of rejected rows, and copying rows into the general purchase-plan
 * table.
 */
package com.zenrelix.purchase.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.purchase.entity.OaContractPurchasePlanEntity;
import com.zenrelix.purchase.model.contractPurchasePlan.RkContractPurchasePlanExcelModel;
import com.zenrelix.purchase.model.contractPurchasePlan.RkContractPurchasePlanImportVO;

import java.util.List;
import java.util.Map;

/**
 * 合同采购计划表
 */
public interface OaContractPurchasePlanService extends IService<OaContractPurchasePlanEntity> {

    /**
     * 根据合同id获取采购计划列表
     *
     * @param contractId 合同id
     * @return 列表
     */
    List<OaContractPurchasePlanEntity> getPlanListByContractId(String contractId);

    /**
     * 根据非合同id获取采购计划列表
     *
     * @param noContractId 非合同id
     * @return 列表
     */
    List<OaContractPurchasePlanEntity> getPlanListByNoContractId(String noContractId);


    /**
     * 按照合同id删除
     *
     * @param contractId 合同id
     */
    void deleteByContractId(String contractId);


    /**
     * 按照非合同id删除
     *
     * @param noContractId 非合同id
     */
    void deleteByNoContractId(String noContractId);


    /**
     * Writes the given rows to a spreadsheet whose columns come from the fields of the model
     * argument, and returns the name and URL of the uploaded file.
     */
    DownloadVO exportExceptionData(List<Object> dataList,RkContractPurchasePlanExcelModel rkPurchaseApplyExcelModel);


    /**
     * Validates imported rows and reports counts plus either the failed rows or the successful
     * rows.
     */
    RkContractPurchasePlanImportVO importData(List<RkContractPurchasePlanExcelModel> dataList);


    Map<String, Object> importPreview(List<RkContractPurchasePlanExcelModel> modelList);

    /**
     * Copies the given rows into the general purchase-plan store.
     */
    void insertPlan(List<OaContractPurchasePlanEntity> planList);
}
