/*
 * Binds the JSON body of an agent-manager update to fields, with Jackson matching each key named
 * in @JsonProperty and Lombok's @Data adding the accessors.
 */
package com.zenrelix.contract.model.rkAgentManager;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkAgentManagerUpForm {
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("pinyin")
    private String pinyin;
    @JsonProperty("address")
    private String address;
    @JsonProperty("socialCreditCode")
    private String socialCreditCode;
    @JsonProperty("legalRepresentative")
    private String legalRepresentative;
    @JsonProperty("registeredCapital")
    private String registeredCapital;
    @JsonProperty("paidFunds")
    private String paidFunds;
    @JsonProperty("businessSituation")
    private String businessSituation;
    @JsonProperty("enterpriseScale")
    private String enterpriseScale;
    @JsonProperty("isGeneralTaxpayer")
    private String isGeneralTaxpayer;
    @JsonProperty("businessScope")
    private String businessScope;
    /**
     * creatorTime is kept as a String, so Jackson does no date parsing on it.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
}
