/*
 * Flattens one contract's channel, product, invoicing, payment and warranty figures into a single
 * Lombok @Data row of strings.
 */
package com.zenrelix.contract.model.rkcontract;

import lombok.Data;

@Data
public class RkProductChannelInfoModel {

    private String contractId;

    private String channelType;

    private String contractCode;

    private String contractName;

    private String contractAmount;

    private String agentName;

    private String customerName;

    private String salerName;

    private String signDate;

    private String enabledMark;

    private String productName;

    /**
     * Amounts are strings, so any arithmetic or formatting happens wherever this row is built or
     * read.
     */
    private String productAmount;

    /**
     * 本年度已开票金额
     */
    private String invoiceAmountYear;

    private String invoiceAmount;

    private String noInvoiceAmount;

    /**
     * This ratio is kept as text, so whoever fills it sets its scale and format.
     */
    private String noInvoiceAmountRatio;

    /**
     * 本年度已回款金额
     */
    private String returnAmountYear;

    private String returnAmount;

    private String receivableAmount;

    private String arrearsAmount;

    private String isAcceptance;

    private String acceptanceEnabledMark;

    private String acceptanceDate;

    private String warrantyStartTime;

    private String warrantyEndTime;

    private String companyId;

}
