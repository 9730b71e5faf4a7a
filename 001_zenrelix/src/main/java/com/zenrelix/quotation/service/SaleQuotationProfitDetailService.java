/*
 * Declares the data access for gross-profit detail rows. It adds two deletes and a single-row
 * lookup to the generic IService CRUD.
 */
package com.zenrelix.quotation.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.quotation.entity.SaleQuotationProfitDetailEntity;

/**
 * 毛利详情
 */
public interface SaleQuotationProfitDetailService extends IService<SaleQuotationProfitDetailEntity> {

    void delete(String id);

    void deleteByProfitId(String id);


    /**
     * Returns one entity, not a list, for a profit id and option id pair.
     */
    SaleQuotationProfitDetailEntity queryByProfitAndOptionId(String profitId, String optionId);
}
