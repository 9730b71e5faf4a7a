/*
 * Holds one procurement contract's data as a plain value object with no logic of its own; Lombok's
 * @Data generates its getters, setters, equals, hashCode and toString. Several values sit beside a
 * matching name field, such as invoiceType with invoiceTypeName, and the amount is kept both as a
 * BigDecimal and as a String.
 */
package com.zenrelix.contract.model.rkcontractprocure;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class RkContractProcureVo {
    private String id;
    private String companyId;
    private String procureCode;
    private String procureName;
    private Date applyDate;
    private String applyId;
    private String applyName;
    private String applyDepartment;
    private String applyDepartmentName;
    private String applyDepartmentOne;
    private String applyDepartmentOneName;
    private String applyDepartmentTree;
    private String applyDepartmentTreeName;
    private String supplierId;
    private String supplierName;
    /**
     * The generated equals uses BigDecimal.equals, which compares scale, so objects holding 1.0
     * and 1.00 are not equal.
     */
    private BigDecimal procureAmount;
    private String procureAmountBig;
    private String invoiceType;
    private String invoiceTypeName;
    private String invoiceTax;
    private String invoiceTaxName;
    private String paymentJson;
    private String paymentDescription;
    private String paymentMethod;
    private String paymentMethodType;
    /**
     * Integer wrappers let warranty and delivery time stay null when unset instead of defaulting
     * to zero.
     */
    private Integer procureWarranty;
    private Integer deliveryTime;
    private String stampType;
    private String stampTypeName;
    private Date archiveTime;
    private String lastModifyUserId;
    private Date lastModifyTime;
    private String creatorUserId;
    private Date creatorTime;
    private String enableMark;
    private BigDecimal totalCollectionAmount;
    private String managerType;
}
