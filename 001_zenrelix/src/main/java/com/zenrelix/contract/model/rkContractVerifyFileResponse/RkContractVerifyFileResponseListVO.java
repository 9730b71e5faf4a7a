/*
 * Row shape returned for the recognized-contract list: every field is a String except creatorTime,
 * Jackson writes each annotated field under its own name through @JsonProperty, and Lombok @Data
 * supplies the accessors, equals and hashCode.
 */
package com.zenrelix.contract.model.rkContractVerifyFileResponse;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 识别合同成功字段表
 *
 */
@Data
public class RkContractVerifyFileResponseListVO {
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
    @JsonProperty("customerAddressName")
    private String customerAddressName;
    @JsonProperty("contractYi")
    private String contractYi;
    @JsonProperty("contractYiAddress")
    private String contractYiAddress;
    @JsonProperty("contractAmount")
    private String contractAmount;
    @JsonProperty("paymentDescription")
    private String paymentDescription;
    @JsonProperty("addressDate")
    private String addressDate;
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
     * Written as a date only, in the GMT+8 zone, so the time of day is dropped; a timestamp at
     * 20:00 UTC on one day appears as the following day.
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date creatorTime;
}
