/*
 * Lombok-generated data holder for one invoice detail line: goods codes, description, unit,
 * quantity, and untaxed, tax and taxed amounts.
 */
package com.zenrelix.contract.model.rkprocureinvoicemanage;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class RkInvoiceDetailVO {
    private String id;
    private String invoiceId;
    private String materialCode;
    private String invoiceDetailName;
    private String specificationModel;
    private String unitMeasurement;
    /**
     * Quantity is a floating-point Double, unlike the exact BigDecimal money fields.
     */
    private Double number;
    private BigDecimal unitPrice;
    private BigDecimal totalUntax;
    private BigDecimal taxAmount;
    private BigDecimal totalPriceTax;
    private String invoiceTax;
    private Integer harvestNumber;
    private String invoiceTaxName;
    private String goodsId;
}
