/*
 * Holds one flat record of procurement, material, supplier, arrival and contract values, with
 * Lombok generating accessors so a row can be filled field by field and read back. Most values,
 * including amounts, counts and dates, are kept as strings. Only the three quantity fields use
 * BigDecimal and creatorTime keeps a Date.
 */
package com.zenrelix.contract.model.purchasegoodslist;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class PurchaseGoodsListExportModel {
    private String procureApplyDate;
    private String htId;
    private String procureCode;
    private String procureName;
    private String procureAmount;
    private String supplierCode;
    private String procureSupplierName;
    private String supplierLevel;
    private String procureApplyName;
    private String deliveryTime;
    private String paymentMethodTypeName;
    private String warranty;
    private String enableMark;

    private String applyUser;
    private String applyDate;
    private String applyCode;
    private String materialCode;
    private String materialProperties;
    private String materialType;
    private String materialBrand;
    private String materialName;
    private String materialModel;
    private String description;
    private String materialUnit;
    /**
     * Counts, prices and totals are plain strings, so any arithmetic must parse them first.
     * Nothing here checks that they are numeric.
     */
    private String applyCount;
    private String applyPrice;
    private String applyTotal;
    private String applyTaxRate;

    private String noTaxTotalPrice;
    private String supplierName;
    private String supplierPerson;
    private String supplierTel;
    private String arrivalLocation;
    private String arrivalDate;
    private String arrivalContactPerson;
    private String arrivalContactTel;
    private String warrantyPeriod;
    private String remarks;
    private String agentName;
    private String contractName;
    private String contractCode;
    private String contractUserName;
    private String invoiceTotal;
    private String paymentTotal;
    private String goodsStatue;
    private String parentId;
    private String xsId;
    private String xmjl;
    private String applyUserId;
    private String applyBuyer;

    private String xsCode;

    /**
     * With no initial value, these quantities stay null until set, so readers must handle null
     * before calculating.
     */
    private BigDecimal harvestNumber;
    private BigDecimal inspectionNumber;
    private BigDecimal returnNumber;
    private String closeFlowStatus;
    private String applyType;
    private String creatorUserName;

    private Date creatorTime;

    private String materialId;

}
