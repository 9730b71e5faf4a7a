/*
 * Declares the service contract for RkContractInvoiceDetailEntity rows, extending MyBatis-Plus
 * IService. Reads and deletes are keyed by invoiceNumber strings, totals come back as string-keyed
 * maps from several input types, and one method re-links rows after a change.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractInvoiceDetailEntity;
import com.zenrelix.contract.entity.RkContractInvoiceEntity;
import com.zenrelix.contract.model.countAmount.CountAmountVO;
import com.zenrelix.crm.model.datacenter.SaleDataSummaryVo;

import java.util.List;
import java.util.Map;

/**
 * 开票详情单 服务类
 * 
 */
public interface RkContractInvoiceDetailService extends IService<RkContractInvoiceDetailEntity> {

    /**
     * Batch form of getListByInvoiceId that takes a list of invoiceNumber strings.
     */
    List<RkContractInvoiceDetailEntity> getListByInvoiceNumberIn(List<String> invoiceNumberList);

    /**
     * Returns nothing, so callers get no count or flag for how many rows were removed.
     */
    void deleteByInvoceId(String invoiceNumber);

    /**
     * Keyed by a single string named invoiceNumber.
     */
    List<RkContractInvoiceDetailEntity> getListByInvoiceId(String invoiceNumber);

    /**
     * Overloaded by argument type. This form totals over a list of RkContractInvoiceEntity
     * objects, and the other takes a CountAmountVO.
     */
    Map<String, Object> countAmount(List<RkContractInvoiceEntity> invoiceList);

    Map<String, Object> countAmount(CountAmountVO param);

    /**
     * Returns a string-keyed map computed from a SaleDataSummaryVo.
     */
    Map<String,Object> sumAmountBySaleDataSummary(SaleDataSummaryVo saleDataSummaryVo);

    /**
     * Takes two ids, originContractId then changeId, while RkContractInvoiceService.updateByChange
     * takes a third contractId.
     */
    boolean updateByChange(String originContractId, String changeId);
}
