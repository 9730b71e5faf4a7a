package com.zenrelix.crm.model.crmsupplier;

import lombok.Data;

/**
 * 供应商管理
 */
@Data
public class CrmSupplierUpForm {
    /**
     * 主键
     */
    private String id;
    /**
     * These annotations fix the JSON keys, so renaming a field leaves the request format
     */
    private String code;
    /**
     * supplierName
     */
    private String supplierName;
    /**
     * supplierUserId
     */
    private String supplierUserId;
    /**
     * telephone
     */
    private String telephone;
    /**
     * supplierState
     */
    private String supplierState;
}
