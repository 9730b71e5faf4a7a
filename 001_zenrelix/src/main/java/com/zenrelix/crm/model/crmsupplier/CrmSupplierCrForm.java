/*
 * Binds the five string fields of a new supplier from JSON; with only @Data it gets accessors and
 * a no-argument constructor, but no builder.
 */
package com.zenrelix.crm.model.crmsupplier;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
*
* 供应商管理
*
*/
@Data
public class CrmSupplierCrForm {
    @JsonProperty("code")
    private String code;
    @JsonProperty("supplierName")
    private String supplierName;
    @JsonProperty("supplierUserId")
    private String supplierUserId;
    @JsonProperty("telephone")
    private String telephone;
    @JsonProperty("supplierState")
    private String supplierState;
}
