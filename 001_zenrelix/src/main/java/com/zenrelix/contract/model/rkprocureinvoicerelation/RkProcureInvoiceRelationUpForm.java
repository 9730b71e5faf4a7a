/*
 * Update form carrying the relation record id and its purchase order id, bound by Jackson under
 * those keys.
 */
package com.zenrelix.contract.model.rkprocureinvoicerelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProcureInvoiceRelationUpForm {
    private String id;
    /**
     * 采购订单id
     */
    @JsonProperty("procureId")
    private String procureId;
}
