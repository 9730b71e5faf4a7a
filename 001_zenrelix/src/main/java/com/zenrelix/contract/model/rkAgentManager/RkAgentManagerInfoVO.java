/*
 * Carries one company record as a JSON-bound value object: Lombok's @Data generates the accessors,
 * equals, hashCode and toString, and Jackson maps each field to the key named in its
 * @JsonProperty. Every field except the creation time is a string, so amounts such as registered
 * capital pass through as text without being parsed.
 */
package com.zenrelix.contract.model.rkAgentManager;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class RkAgentManagerInfoVO {

    @JsonProperty("id")
    private String id;

    /**
     * 公司名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 公司名称拼音
     */
    @JsonProperty("pinyin")
    private String pinyin;

    /**
     * 公司地址
     */
    @JsonProperty("address")
    private String address;

    /**
     * 社会信用代码
     */
    @JsonProperty("socialCreditCode")
    private String socialCreditCode;

    /**
     * 法定代表人
     */
    @JsonProperty("legalRepresentative")
    private String legalRepresentative;

    /**
     * 注册资本
     */
    @JsonProperty("registeredCapital")
    private String registeredCapital;

    /**
     * 实缴资金
     */
    @JsonProperty("paidFunds")
    private String paidFunds;

    /**
     * 经营状态
     */
    @JsonProperty("businessSituation")
    private String businessSituation;

    /**
     * 企业规模
     */
    @JsonProperty("enterpriseScale")
    private String enterpriseScale;

    /**
     * 是否为一般纳税人
     */
    @JsonProperty("isGeneralTaxpayer")
    private String isGeneralTaxpayer;

    /**
     * 经营范围
     */
    @JsonProperty("businessScope")
    private String businessScope;

    /**
     * Read and written as text in this pattern at GMT+8, whatever the server's zone, so midnight
     * UTC is written with time 08:00:00.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
}
