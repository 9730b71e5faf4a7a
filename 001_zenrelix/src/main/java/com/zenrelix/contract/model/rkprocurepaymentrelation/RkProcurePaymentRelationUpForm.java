/*
 * Form holding a relation record id and its procurement id, with getters and setters generated by
 * Lombok @Data.
 */
package com.zenrelix.contract.model.rkprocurepaymentrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 采购列表，发票信息表关联表
 *
 */
@Data
public class RkProcurePaymentRelationUpForm {
    private String id;
    @JsonProperty("procureId")
    private String procureId;
}
