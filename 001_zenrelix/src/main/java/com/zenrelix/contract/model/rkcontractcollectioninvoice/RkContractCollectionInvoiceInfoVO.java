/*
 * Response view of one contract collection and invoice summary, with the same fields as the create
 * form plus an id. Jackson writes each field under its own name, and Lombok supplies the getters
 * it reads.
 */
package com.zenrelix.contract.model.rkcontractcollectioninvoice;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkContractCollectionInvoiceInfoVO {
    @JsonProperty("id")
    private String id;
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
