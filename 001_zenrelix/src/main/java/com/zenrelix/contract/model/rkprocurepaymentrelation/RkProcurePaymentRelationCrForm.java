/*
 * Lombok @Data form that carries a procurement id and an invoice id, with getters, setters, equals
 * and toString generated.
 */
package com.zenrelix.contract.model.rkprocurepaymentrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 采购列表，发票信息表关联表
 *
 */
@Data
public class RkProcurePaymentRelationCrForm {
    @JsonProperty("procureId")
    private String procureId;
    private String invoiceId;
}
