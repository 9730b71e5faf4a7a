package com.zenrelix.contract.model.rkprocureinvoicerelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 创建
 */
@Data
public class RkProcureInvoiceRelationCrForm {
    /**
     * 采购订单id
     */
    @JsonProperty("procureId")
    private String procureId;
}
