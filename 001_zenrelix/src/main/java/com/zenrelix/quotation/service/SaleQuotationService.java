package com.zenrelix.quotation.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.quotation.entity.SaleQuotationEntity;
import com.zenrelix.quotation.entity.SaleQuotationModuleEntity;
import com.zenrelix.quotation.entity.SaleQuotationProductEntity;
import com.zenrelix.quotation.model.salequotation.SaleQuotationCrForm;
import com.zenrelix.quotation.model.salequotation.SaleQuotationInfoVO;
import com.zenrelix.quotation.model.salequotation.SaleQuotationPagination;
import com.zenrelix.quotation.model.salequotation.SaleQuotationUpForm;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 报价单 Service
 */
public interface SaleQuotationService extends IService<SaleQuotationEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<SaleQuotationEntity> getList(SaleQuotationPagination pagination);

    /**
     * Takes the same pagination filters as getList plus a free-form dataType string. The interface
     * fixes no set of accepted dataType values, so callers and the implementation must agree on
     * which strings are meaningful.
     */
    List<SaleQuotationEntity> getTypeList(SaleQuotationPagination pagination, String dataType);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    SaleQuotationEntity getInfo(String id);

    /**
     * 详细信息
     *
     * @param id
     * @return
     */
    SaleQuotationInfoVO getDetailInfo(String id);

    /**
     * 根据机会id获取报价单
     *
     * @param id
     * @return
     */
    List<SaleQuotationEntity> getListByOpportunity(String id);

    /**
     * 删除
     *
     * @param saleQuotation
     */
    void delete(SaleQuotationEntity saleQuotation);

    /**
     * 新建
     *
     * @return
     */
    void create(SaleQuotationCrForm saleQuotationCrForm, String tenantId);

    /**
     * 更新
     *
     * @param id
     * @param saleQuotationUpForm
     * @return
     */
    void update(String id, SaleQuotationUpForm saleQuotationUpForm);

    /**
     *  获取清单明细
     *
     * @param id 清单id
     * @return
     */
    List<SaleQuotationProductEntity> getSaleProductListById(String id);

    /**
     *  获取模块
     *
     * @param quotationId 报价单ID
     * @return
     */
    List<SaleQuotationModuleEntity> getSaleQuotationModuleList(String quotationId);

    /**
     * 通过毛利方案获取报价单
     *
     * @param profitId 毛利方案ID
     * @return
     */
    List<SaleQuotationEntity> getListByProfitIdId(String profitId);

    /**
     * 报价单产品求和字段
     *
     * @param id 报价单Id
     * @return
     */
    Map<String, BigDecimal> getQuotationProductAmount(String id);

    /**
     * Looks up quotations by product id and returns a list, so callers must handle zero or several
     * matching quotations rather than expecting exactly one.
     */
    List<SaleQuotationEntity> getListByProductId(String productId);
}
