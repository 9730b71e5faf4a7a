/*
 * One list row holding a record id, a procurement id and an invoice id; only procureId has an
 * explicit JSON name.
 */
package com.zenrelix.contract.model.rkprocurepaymentrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 采购列表，发票信息表关联表
 *
 */
@Data
public class RkProcurePaymentRelationListVO {
    private String id;

    @JsonProperty("procureId")
    private String procureId;
    private String invoiceId;
}
