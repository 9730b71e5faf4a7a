/*
 * Holds one flat row of contract data, with figures for invoicing, returns, payments, acceptance,
 * warranty and procurement, every value kept as a String. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString that callers use to fill and read it.
 */
package com.zenrelix.contract.model.rkcontract;

import lombok.Data;

@Data
public class RkContractExportImplementAccountsModel {
    private String contractId;
    private String contractCode;
    private String contractName;
    private String companyId;
    /**
     * Amounts, ratios and dates are plain Strings, so this class does no parsing, formatting or
     * arithmetic; callers must convert them.
     */
    private String contractAmount;
    private String customerName;
    private String salerName;
    private String expectedReturnTime;
    private String contractType;
    private String contractLevel;
    private String enabledMark;
    private String invoiceAmountYear;
    private String invoiceAmount;
    private String noInvoiceAmount;
    private String noInvoiceAmountRatio;
    private String returnAmountYear;
    private String returnAmount;
    private String ownAmount;
    private String arrearsRatio;
    private String receivableAmount;
    private String arrearsAmount;
    private String payMentAmountYear;
    private String payMentAmount;
    private String isAcceptance;
    private String acceptanceEnabledMark;
    private String acceptanceDate;
    private String warrantyStartime;
    private String warrantyEndtime;
    private String paymentMethod;
    private String projectProcess;
    private String expectProcureAmount;
    private String profit;
    private String projectManager;
    private String belongDepartment;
    private String procureContractCode;
    private String supplierName;
    private String procureAmount;
    private String procurePayment;
    private String procureInvoice;
    private String procureEnabledMark;

    /**
     * Leaves every field null until it is set through the generated setters.
     */
    public RkContractExportImplementAccountsModel() {
    }


}
