/*
 * One row of a relation list; Lombok @Data supplies getters, setters, equals, hashCode and
 * toString.
 */
package com.zenrelix.contract.model.rkprocureinvoicerelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProcureInvoiceRelationListVO {
    /**
     * 关联开票的ID
     */
    private String id;
    /**
     * 采购订单id
     */
    @JsonProperty("procureId")
    private String procureId;
}
