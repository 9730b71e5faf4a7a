/*
 * Holds a contract-file verification response as a mutable form that Jackson reads from and writes
 * to JSON. Lombok generates its accessors, equals, hashCode and toString, and each JSON key
 * matches its field name.
 */
package com.zenrelix.contract.model.rkContractVerifyFileResponse;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class RkContractVerifyFileResponseUpForm {

    private String id;
    @JsonProperty("responseXml")
    private String responseXml;
    @JsonProperty("attId")
    private String attId;
    @JsonProperty("contractName")
    private String contractName;
    @JsonProperty("contractCode")
    private String contractCode;
    @JsonProperty("contractJia")
    private String contractJia;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("agentId")
    private String agentId;
    @JsonProperty("isAgent")
    private String isAgent;
    @JsonProperty("customerAddressName")
    private String customerAddressName;
    @JsonProperty("customerAddress")
    private String customerAddress;
    @JsonProperty("contractYi")
    private String contractYi;
    @JsonProperty("partyB")
    private String partyB;
    @JsonProperty("contractYiAddress")
    private String contractYiAddress;
    @JsonProperty("contractAmount")
    private String contractAmount;
    @JsonProperty("paymentDescription")
    private String paymentDescription;
    @JsonProperty("addressDate")
    private String addressDate;
    /**
     * subjectMatterList and paymentList are plain strings. The typed lists below have their own
     * keys, and Jackson fills neither from the other.
     */
    @JsonProperty("subjectMatterList")
    private String subjectMatterList;
    @JsonProperty("paymentList")
    private String paymentList;
    @JsonProperty("statusMsg")
    private String statusMsg;
    @JsonProperty("errorMsg")
    private String errorMsg;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * A boxed Long stays null when the key is absent instead of defaulting to zero.
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;
    @JsonProperty("paymentListModel")
    private List<RkContractFileResponsePaymentModel> paymentListModel;
    @JsonProperty("subjectMatterListModel")
    private List<RkContractFileResponseSubjectModel> subjectMatterListModel;

}
