/*
 * Carries the JSON payload for updating an invoice record: amounts, tax and delivery details,
 * owning ids and a nested list of detail models, all bound by Jackson through Lombok-generated
 * setters.
 */
package com.zenrelix.contract.model.rkcontractinvoice;

import com.zenrelix.contract.model.rkcontractinvoicedetail.RkContractInvoiceDetailModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkContractInvoiceUpForm {
    private String id;

    @JsonProperty("handledBy")
    private String handledBy;

    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;

    @JsonProperty("invoiceNumber")
    private String invoiceNumber;

    /**
     * Unlike creatorTime, this date arrives as a Long number rather than a Date, so code
     * converting it must know what unit the client sends.
     */
    @JsonProperty("invoiceDate")
    private Long invoiceDate;

    @JsonProperty("rate")
    private String rate;

    /**
     * This and taxAmount are Strings while amountExcludingTax is a BigDecimal, so any arithmetic
     * must parse them first.
     */
    @JsonProperty("invoiceAmount")
    private String invoiceAmount;

    @JsonProperty("taxAmount")
    private String taxAmount;

    @JsonProperty("invoiceType")
    private String invoiceType;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("creatorTime")
    private Date creatorTime;

    @JsonProperty("description")
    private String description;

    @JsonProperty("state")
    private String state;

    @JsonProperty("deliveryPerson")
    private String deliveryPerson;

    @JsonProperty("deliveryWay")
    private String deliveryWay;

    @JsonProperty("hospitalPerson")
    private String hospitalPerson;

    @JsonProperty("expressNumber")
    private String expressNumber;

    @JsonProperty("expressRemark")
    private String expressRemark;

    @JsonProperty("contractId")
    private String contractId;

    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("agentId")
    private String agentId;

    @JsonProperty("companyId")
    private String companyId;

    /**
     * Jackson binds each element into a detail model, and a missing key leaves the list null
     * rather than empty.
     */
    @JsonProperty("rkcontractinvoicedetailList")
    private List<RkContractInvoiceDetailModel> rkcontractinvoicedetailList;

}
