/*
 * Holds contract, project, warranty and product fields as a plain data form that Jackson fills
 * from JSON by the key named on each field. No logic or validation runs here, so any key the JSON
 * omits leaves its field null and code reading the form must check before use.
 */
package com.zenrelix.contract.model.rkcontractproject;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class RkContractProjectCrForm {


    @JsonProperty("manageSendType")
    private String manageSendType;

    @JsonProperty("projectTypeManage")
    private String projectTypeManage;

    @JsonProperty("projectTeamMember")
    private String projectTeamMember;

    @JsonProperty("projectTeamDepartment")
    private String projectTeamDepartment;

    /**
     * Hour and money fields use BigDecimal, so decimal values from JSON keep their exact digits
     * instead of being rounded as a double would be.
     */
    @JsonProperty("predictManHour")
    private BigDecimal predictManHour;

    @JsonProperty("predictCost")
    private BigDecimal predictCost;

    @JsonProperty("sureIncome")
    private BigDecimal sureIncome;

    @JsonProperty("contractIncome")
    private BigDecimal contractIncome;

    @JsonProperty("projectCode")
    private String projectCode;

    @JsonProperty("projectName")
    private String projectName;

    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;

    @JsonProperty("projectRatio")
    private BigDecimal projectRatio;

    @JsonProperty("state")
    private String state;

    @JsonProperty("projectNature")
    private String projectNature;

    @JsonProperty("projectHeader")
    private String projectHeader;

    /**
     * This date and the later ones are plain Long numbers; the form neither converts nor
     * range-checks them.
     */
    @JsonProperty("approachDate")
    private Long approachDate;

    @JsonProperty("incomeType")
    private String incomeType;

    /**
     * Raw List with no element type: Jackson fills it with generic values such as strings, numbers
     * or maps, depending on the JSON, so each element must be cast when read.
     */
    @JsonProperty("taxRate")
    private List taxRate;

    @JsonProperty("planStartDate")
    private Long planStartDate;

    @JsonProperty("planEndDate")
    private Long planEndDate;

    /**
     * Held as a String, so binding does not check that it is numeric.
     */
    @JsonProperty("durationDays")
    private String durationDays;

    @JsonProperty("description")
    private String description;

    @JsonProperty("acceptanceTime")
    private Long acceptanceTime;

    @JsonProperty("acceptedBy")
    private String acceptedBy;

    @JsonProperty("isAcceptance")
    private String isAcceptance;

    @JsonProperty("contractId")
    private String contractId;

    @JsonProperty("contractType")
    private String contractType;

    @JsonProperty("department")
    private String department;

    /**
     * The JSON key organizeIdTree differs from the field name; renaming the field keeps the key,
     * but changing the annotation changes which key is read.
     */
    @JsonProperty("organizeIdTree")
    private List<String> departmentTree;

    @JsonProperty("region")
    private String region;

    /**
     * With no annotation, Jackson takes the key from the Lombok getter name, so it is productList
     * here and companyId below.
     */
    private List<String> productList;

    private String companyId;

    @JsonProperty("subsidiary")
    private String subsidiary;

    @JsonProperty("subsidiaryName")
    private String subsidiaryName;

    @JsonProperty("projectType")
    private String projectType;
    /**
     * Each element binds as an RkAttachmentCrForm, using that class's own key mappings.
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentCrForm> attachmentList;

    @JsonProperty("noContractId")
    private String noContractId;

    @JsonProperty("jcProductId")
    private String jcProductId;

    @JsonProperty("jcProductName")
    private String jcProductName;

    @JsonProperty("projectNameByProduct")
    private String projectNameByProduct;

    @JsonProperty("authorizationModule")
    private String authorizationModule;

    @JsonProperty("authorizationModuleIds")
    private String authorizationModuleIds;

    @JsonProperty("copyrightName")
    private String copyrightName;

    @JsonProperty("copyrightId")
    private String copyrightId;

    @JsonProperty("copyrightAmount")
    private BigDecimal copyrightAmount;

    @JsonProperty("performStatus")
    private String performStatus;

    @JsonProperty("performStatusName")
    private String performStatusName;

    @JsonProperty("hardSalePrice")
    private BigDecimal hardSalePrice;

    @JsonProperty("publicKeyA")
    private String publicKeyA;

    @JsonProperty("publicKeyB")
    private String publicKeyB;

    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("businessAmount")
    private BigDecimal businessAmount;

    @JsonProperty("mentionAmount")
    private BigDecimal mentionAmount;

    /**
     * Integer wrapper, so a missing key gives null rather than 0; warranty below behaves the same
     * way.
     */
    @JsonProperty("connectType")
    private Integer connectType;

    @JsonProperty("warranty")
    private Integer warranty;

    @JsonProperty("warrantyStartDate")
    private Long warrantyStartDate;

    @JsonProperty("warrantyEndDate")
    private Long warrantyEndDate;

    @JsonProperty("maintenanceStartDate")
    private Long maintenanceStartDate;

    @JsonProperty("maintenanceEndDate")
    private Long maintenanceEndDate;

    @JsonProperty("projectIncomeType")
    private String projectIncomeType;

}
