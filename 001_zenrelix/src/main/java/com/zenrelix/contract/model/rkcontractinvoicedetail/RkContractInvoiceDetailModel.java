/*
 * Holds one invoice detail row: the invoice number, its amounts with and without tax, the invoice
 * date and the source it was pulled from. Each JsonProperty key is the same as its field name.
 */
package com.zenrelix.contract.model.rkcontractinvoicedetail;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class RkContractInvoiceDetailModel {
    /**
     * 发票号码
     */
    @JsonProperty("invoiceNumber")
    private String invoiceNumber;

    /**
     * 发票金额
     */
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;

    /**
     * 不含税金额
     */
    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;

    /**
     * 税额
     */
    @JsonProperty("taxAmount")
    private BigDecimal taxAmount;

    /**
     * 开票日期
     */
    @JsonProperty("invoiceDate")
    private Date invoiceDate;

    /**
     * 拉取来源
     */
    @JsonProperty("source")
    private String source;
}
