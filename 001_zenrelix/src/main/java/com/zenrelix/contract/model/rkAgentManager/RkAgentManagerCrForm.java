/*
 * Carries the input for creating an agent record, holding its registration, legal, capital,
 * tax-status and business details as JSON-bound text fields. Each field's JSON key is pinned by
 * @JsonProperty, so renaming a Java field leaves the wire format unchanged. The capital amounts,
 * the taxpayer flag and the creation time are plain Strings, so their format is not checked on
 * binding.
 */
package com.zenrelix.contract.model.rkAgentManager;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkAgentManagerCrForm {
    /**
     * 代理商名称
     */
    @JsonProperty("name")
    private String name;
    /**
     * 拼音编码
     */
    @JsonProperty("pinyin")
    private String pinyin;
    /**
     * 注册地址
     */
    @JsonProperty("address")
    private String address;
    /**
     * 统一社会信用代码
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
     * 实缴金额
     */
    @JsonProperty("paidFunds")
    private String paidFunds;
    /**
     * 经营状况
     */
    @JsonProperty("businessSituation")
    private String businessSituation;
    /**
     * 企业规模
     */
    @JsonProperty("enterpriseScale")
    private String enterpriseScale;
    /**
     * 是否一般纳税人
     */
    @JsonProperty("isGeneralTaxpayer")
    private String isGeneralTaxpayer;
    /**
     * 经营范围
     */
    @JsonProperty("businessScope")
    private String businessScope;
    /**
     * 录入人时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

}
