/*
 * Lombok bean that returns a relation record's id and procurement id, each bound to a JSON key of
 * the same name.
 */
package com.zenrelix.contract.model.rkprocurepaymentrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 采购列表，发票信息表关联表
 *
 */
@Data
public class RkProcurePaymentRelationInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("procureId")
    private String procureId;
}
