/*
 * Holds one relation record for JSON output: its own id and the linked purchase order id.
 */
package com.zenrelix.contract.model.rkprocureinvoicerelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 信息
 */
@Data
public class RkProcureInvoiceRelationInfoVO {
    @JsonProperty("id")
    private String id;
    /**
     * 订单id
     */
    @JsonProperty("procureId")
    private String procureId;
}
