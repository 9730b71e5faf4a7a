/*
 * JSON form for creating a contract collection and invoice summary; it carries no id, which the
 * matching info view adds. Every amount, including the Pro variants, is a plain string with no
 * parsing or checks here.
 */
package com.zenrelix.contract.model.rkcontractcollectioninvoice;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkContractCollectionInvoiceCrForm {
    @JsonProperty("contractId")
    private String contractId;
    @JsonProperty("contractCode")
    private String contractCode;
    @JsonProperty("totalCollectionAmount")
    private String totalCollectionAmount;
    @JsonProperty("returnAmount")
    private String returnAmount;
    @JsonProperty("returnAmountPro")
    private String returnAmountPro;
    @JsonProperty("notReturnAmount")
    private String notReturnAmount;
    @JsonProperty("notReturnAmountPro")
    private String notReturnAmountPro;
}
