package com.zenrelix.quotation.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.quotation.entity.SaleQuotationProductEntity;

import java.util.List;

/**
 * 报价清单
 *
 */
public interface SaleQuotationProductService extends IService<SaleQuotationProductEntity> {

    /**
     * 通过id获取清单
     *
     * @param quotationId 报价单id
     * @return
     */
    List<SaleQuotationProductEntity> getListByQuotationId(String quotationId);

    /**
     * 通过id获取清单
     *
     * @param templateId 报价单模板id
     * @return
     */
    List<SaleQuotationProductEntity> getListByQuotationTemplateId(String templateId);

    /**
     * 通过产品id获取清单
     *
     * @param productId 产品id
     * @return
     */
    List<SaleQuotationProductEntity> getListByProductId(String productId);

}
