/*
 * Declares the service for gross-profit plans (毛利方案). It covers listing through
 * SaleQuotationProfitPagination, lookup by id, delete, and create and update from the CrForm and
 * UpForm objects. It also reads related data: getSalequotationprofitdetailList returns a plan's
 * detail rows by profit id, and getListByQuotationId returns the plans tied to a quotation.
 * Generic CRUD comes from the MyBatis-Plus IService over SaleQuotationProfitEntity.
 */
package com.zenrelix.quotation.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.quotation.entity.SaleQuotationProfitDetailEntity;
import com.zenrelix.quotation.entity.SaleQuotationProfitEntity;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitCrForm;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitPagination;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitUpForm;

import java.util.List;

/**
 * 毛利方案 Service
 */
public interface SaleQuotationProfitService extends IService<SaleQuotationProfitEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<SaleQuotationProfitEntity> getList(SaleQuotationProfitPagination pagination);

    /**
     * Takes the same pagination filter as getList, plus a dataType string that the interface does
     * not constrain.
     */
    List<SaleQuotationProfitEntity> getTypeList(SaleQuotationProfitPagination pagination, String dataType);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    SaleQuotationProfitEntity getInfo(String id);

    /**
     * 删除
     *
     * @param saleQuotation
     */
    void delete(SaleQuotationProfitEntity saleQuotation);

    /**
     * 新建
     *
     * @return
     */
    void createProfit(SaleQuotationProfitCrForm saleQuotationCrForm);

    /**
     * 更新
     *
     * @param id
     * @param saleQuotationUpForm
     * @return
     */
    void updateProfit(String id, SaleQuotationProfitUpForm saleQuotationUpForm);

    /**
     * 获取毛利明细
     *
     * @param profitId 毛利方案id
     * @return
     */
    List<SaleQuotationProfitDetailEntity> getSalequotationprofitdetailList(String profitId);

    /**
     * 通过报价单ID获取毛利方案
     *
     * @param quotationId 报价单ID
     * @return
     */
    List<SaleQuotationProfitEntity> getListByQuotationId(String quotationId);

}
