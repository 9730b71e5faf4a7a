/*
 * Carries a JSON payload describing an after-sales project. Jackson binds each key named in
 * @JsonProperty to the field of the same name, and Lombok's @Data supplies getters, setters,
 * equals, hashCode and toString. The class holds no logic of its own. Its fields cover project
 * identity and location, the customer contact, responsible staff, warning thresholds, server and
 * database access details, integration options and free-text descriptions, plus a list of nested
 * attachment forms.
 */
package com.zenrelix.contract.model.aftersalesprojects;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesProjectsCrForm {
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("projectName")
    private String projectName;
    @JsonProperty("projectCode")
    private String projectCode;
    @JsonProperty("product")
    private String product;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("prov")
    private String prov;
    @JsonProperty("city")
    private String city;
    /**
     * Boxed types such as this Long and the Integer fields below stay null when their key is
     * absent from the JSON, so readers must check for null before unboxing.
     */
    @JsonProperty("transferDate")
    private Long transferDate;
    @JsonProperty("incomeType")
    private String incomeType;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("customerName")
    private String customerName;
    /**
     * Held as text, so no numeric format or range is checked when the payload is bound.
     */
    @JsonProperty("projectAmount")
    private String projectAmount;
    @JsonProperty("afterSalesAssistant")
    private String afterSalesAssistant;
    @JsonProperty("afterSalesPerson")
    private String afterSalesPerson;
    @JsonProperty("assistantsUser")
    private String assistantsUser;
    @JsonProperty("afterSalesManager")
    private String afterSalesManager;
    @JsonProperty("address")
    private String address;
    /**
     * The flag is a String while its day count below is an Integer, and nothing here ties the two,
     * so a count can arrive without its flag or the other way round.
     */
    @JsonProperty("isWarrantyWarning")
    private String isWarrantyWarning;
    @JsonProperty("warrantyWarningDays")
    private Integer warrantyWarningDays;
    @JsonProperty("isAuthorizedWarning")
    private String isAuthorizedWarning;
    @JsonProperty("authorizedWarningDays")
    private Integer authorizedWarningDays;
    @JsonProperty("department")
    private String department;
    /**
     * Kept beside the single department value; it is null when the key is missing, and its order
     * is that of the JSON array.
     */
    @JsonProperty("departmentTree")
    private List<String> departmentTree;
    /**
     * Each array element is bound to its own RkAttachmentCrForm through that class's mappings.
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentCrForm> attachmentList;
    @JsonProperty("customerContactName")
    private String customerContactName;
    @JsonProperty("customerContactDept")
    private String customerContactDept;
    @JsonProperty("customerContactPhone")
    private String customerContactPhone;
    @JsonProperty("serverIp")
    private String serverIp;
    @JsonProperty("productServerUser")
    private String productServerUser;
    @JsonProperty("productServerPassword")
    private String productServerPassword;
    @JsonProperty("databaseIp")
    private String databaseIp;
    @JsonProperty("databaseUser")
    private String databaseUser;
    @JsonProperty("databasePassword")
    private String databasePassword;
    @JsonProperty("databaseVersion")
    private String databaseVersion;
    @JsonProperty("bsUserAccount")
    private String bsUserAccount;
    @JsonProperty("bsUserPassword")
    private String bsUserPassword;
    @JsonProperty("bsVersion")
    private String bsVersion;
    /**
     * Unlike the String warning flags above, these two flags are Integers, so callers compare them
     * as numbers.
     */
    @JsonProperty("isAutoBak")
    private Integer isAutoBak;
    @JsonProperty("isImportHistory")
    private Integer isImportHistory;
    @JsonProperty("interfaceDockingMethod")
    private String interfaceDockingMethod;
    @JsonProperty("otherDockingMethod")
    private String otherDockingMethod;
    @JsonProperty("autoBarMethod")
    private String autoBarMethod;
    @JsonProperty("importTimeDescription")
    private String importTimeDescription;
    @JsonProperty("interfaceDockingDescription")
    private String interfaceDockingDescription;
    @JsonProperty("projectProgressDescription")
    private String projectProgressDescription;
    @JsonProperty("customizedDescription")
    private String customizedDescription;
    @JsonProperty("inherentQuestionHandleDescription")
    private String inherentQuestionHandleDescription;
}
