/*
 * Holds one purchase-application row in flat form for export, with quantity, price and tax rate
 * beside the arrival, supplier and buyer details. It has no logic, and its values are set and read
 * only through accessors.
 */
package com.zenrelix.contract.model.rkpurchaseapply;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString. Quantity, price and tax rate are
 * kept as strings, and arrivalDate is a Long that may be null.
 */
@Data
public class RkPurchaseApplyListExportVO {

    /**
     * ID
     */
    private String id;

    /**
     * 采购数量
     */
    private String applyCount;

    /**
     * 商品名称
     */
    private String description;

    /**
     * 到货地点
     */
    private String arrivalLocation;

    /**
     * 到货时间
     */
    private Long arrivalDate;

    /**
     * 到货联系人
     */
    private String arrivalContactPerson;

    /**
     * 到货联系电话
     */
    private String arrivalContactTel;

    /**
     * 质保期
     */
    private String warrantyPeriod;

    /**
     * 申请单价格
     */
    private String applyPrice;

    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * 供应商联系人
     */
    private String supplierPerson;

    /**
     * 供应商联系电话
     */
    private String supplierTel;

    /**
     * 附加说明
     */
    private String remarks;

    /**
     * 采购申请税率
     */
    private String applyTaxRate;

    /**
     * 采购申请员
     */
    private String applyBuyer;

    /**
     * 物品编号
     */
    private String materialCode;

    /**
     * 申请单号
     */
    private String applyCode;


}
