/*
 * Holds the outcome of reviewing one contract file: the raw response, the contract details read
 * from it, a status and error message, and who created the record and when. Jackson binds each
 * field to the key named in its @JsonProperty, and Lombok @Data supplies the accessors. Apart from
 * creatorTime, which is a Long, every field is a String. The subject matter list and the payment
 * list are each kept as a single string, so callers parse them themselves.
 */
package com.zenrelix.contract.model.rkContractVerifyFileResponse;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 合同审核文件返回表
 */
@Data
public class RkContractVerifyFileResponseCrForm {

    /**
     * Raw XML text of the response, kept as one string that is not parsed here.
     */
    @JsonProperty("responseXml")
    private String responseXml;

    /**
     * Bound from the JSON key attId and held as text, like the user id.
     */
    @JsonProperty("attId")
    private String attId;

    //合同名称
    @JsonProperty("contractName")
    private String contractName;

    //合同编号
    @JsonProperty("contractCode")
    private String contractCode;

    //合同甲方签署联系人信息
    @JsonProperty("contractJia")
    private String contractJia;

    //合同乙方地址变更信息
    @JsonProperty("customerAddressName")
    private String customerAddressName;

    //合同乙方签署联系人信息
    @JsonProperty("contractYi")
    private String contractYi;

    //乙方地址联系方式
    @JsonProperty("contractYiAddress")
    private String contractYiAddress;

    //合同金额
    @JsonProperty("contractAmount")
    private String contractAmount;

    //合同支付方式描述
    @JsonProperty("paymentDescription")
    private String paymentDescription;

    //合同地址起始时间
    @JsonProperty("addressDate")
    private String addressDate;

    //标的清单
    @JsonProperty("subjectMatterList")
    private String subjectMatterList;

    //支付条件表
    @JsonProperty("paymentList")
    private String paymentList;

    //运算结果
    @JsonProperty("statusMsg")
    private String statusMsg;

    //错误信息
    @JsonProperty("errorMsg")
    private String errorMsg;

    //创建人用户id
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    //创建时间
    @JsonProperty("creatorTime")
    private Long creatorTime;
}
