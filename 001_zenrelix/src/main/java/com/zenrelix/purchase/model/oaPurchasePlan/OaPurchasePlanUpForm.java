/*
 * Carries the fields of one purchase-plan entry: creator and time, company, contract or
 * no-contract reference, project, material identity and attributes, requested count and price,
 * contract status, plan flag and actual count. Every value is a plain String with no validation,
 * and Jackson reads and writes it through the accessors Lombok generates.
 */
package com.zenrelix.purchase.model.oaPurchasePlan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OaPurchasePlanUpForm {
    /**
     * With no annotation, the JSON key comes from the Lombok getter getId, which gives "id".
     */
    private String id;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("contractId")
    private String contractId;
    @JsonProperty("noContractId")
    private String noContractId;
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("erpMaterialId")
    private String erpMaterialId;
    @JsonProperty("purchaseName")
    private String purchaseName;
    @JsonProperty("purchaseModel")
    private String purchaseModel;
    @JsonProperty("purchaseUnit")
    private String purchaseUnit;
    @JsonProperty("purchaseCount")
    private String purchaseCount;
    @JsonProperty("purchasePrice")
    private String purchasePrice;
    @JsonProperty("materialCode")
    private String materialCode;
    @JsonProperty("materialProperties")
    private String materialProperties;
    @JsonProperty("materialType")
    private String materialType;
    @JsonProperty("materialSupplier")
    private String materialSupplier;
    @JsonProperty("materialBrand")
    private String materialBrand;
    @JsonProperty("contractStats")
    private String contractStats;
    /**
     * This String field gets a getIsPlan getter from Lombok, and the annotation keeps the JSON key
     * as "isPlan".
     */
    @JsonProperty("isPlan")
    private String isPlan;
    @JsonProperty("actualCount")
    private String actualCount;
}
