/*
 * Holds a set of query and record values as plain mutable properties on top of the Pagination base
 * class, with accessors generated by Lombok.
 */
package com.zenrelix.contract.model.rkprocurecancel;

import com.zenrelix.common.base.Pagination;
import com.zenrelix.contract.entity.RkContractEntity;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkProcureCancelPagination extends Pagination{

    private String procureName;

    private String procureCode;

    private String procureStatus;

    /**
     * A list, so one request can carry several type values at once.
     */
    private List<String> procureType;

    private String menuId;

    private String companyId;

    private List<String> contractId;

    /**
     * Dates are held as a list rather than a single Date, so this field and the other date lists
     * can carry more than one value.
     */
    private List<Date> applyDate;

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

    private String supplierBank;

    private String supplierAccount;

    /**
     * Amount fields use BigDecimal, which keeps exact decimal values with no binary floating-point
     * rounding.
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

    private Integer warranty;

    private Integer deliveryTime;

    private String stampType;

    private String salerId;

    private String salerName;

    private List<Date> archiveTime;

    private String lastModifyUserId;

    private List<Date> lastModifyTime;

    private String creatorUserId;

    private List<Date> creatorTime;

    private List<String> enableMark;

    private BigDecimal checkAmount;

    private String userId;

    private String salesPerson;

    private BigDecimal accumulatePaymentAmount;

    private BigDecimal notPaymentAmount;

    /**
     * Holds full contract entities, unlike contractId, which holds only identifier strings.
     */
    private List<RkContractEntity> contractList;

}
