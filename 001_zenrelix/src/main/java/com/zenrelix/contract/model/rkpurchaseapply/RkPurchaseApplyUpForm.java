/*
 * Holds a purchase application sent as JSON, together with the workflow task fields it inherits
 * from FlowTaskRequest, so one request body carries both the form and its flow step. Lombok @Data
 * generates the accessors, equals, hashCode and toString. Each @JsonProperty repeats its field's
 * own name, so JSON keys map one to one onto fields. Item rows arrive nested in
 * contractpurchaseapplyList. The class has no logic or checks.
 */
package com.zenrelix.contract.model.rkpurchaseapply;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@Data
public class RkPurchaseApplyUpForm extends FlowTaskRequest {
    private String id;

    private Map<String,List<String>> candidateList;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Both timestamps are kept as plain strings, so whatever text the client sends is stored
     * without parsing.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    @JsonProperty("xsLevel")
    private String xsLevel;
    @JsonProperty("formId")
    private String formId;
    @JsonProperty("projectType")
    private String projectType;
    /**
     * The is* flags are strings, not booleans, so their values pass through unchanged and any
     * meaning is left to the code that reads them.
     */
    @JsonProperty("isBuySelf")
    private String isBuySelf;
    @JsonProperty("isHaveContract")
    private String isHaveContract;
    @JsonProperty("isHaveBudget")
    private String isHaveBudget;
    @JsonProperty("xsCode")
    private String xsCode;
    @JsonProperty("xsId")
    private String xsId;
    @JsonProperty("salerName")
    private String salerName;
    @JsonProperty("agentName")
    private String agentName;
    @JsonProperty("applyUploads")
    private String applyUploads;
    @JsonProperty("description")
    private String description;
    /**
     * Stays null when the key is missing from the JSON, so readers must check for null as well as
     * for an empty list.
     */
    @JsonProperty("contractpurchaseapplyList")
    private List<RkPurchaseApplyListModel> contractpurchaseapplyList;
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("projectName")
    private String projectName;
    @JsonProperty("projectHeaderName")
    private String projectHeaderName;
    @JsonProperty("projectHeader")
    private String projectHeader;
    @JsonProperty("projectCode")
    private String projectCode;
    @JsonProperty("contractName")
    private String contractName;
    @JsonProperty("projectMount")
    private String projectMount;
    @JsonProperty("isInContract")
    private String isInContract;
    /**
     * BigDecimal keeps the exact decimal digits sent, while projectMount above stays a string.
     */
    @JsonProperty("purchaseAmount")
    private BigDecimal purchaseAmount;
    @JsonProperty("isBackMoney")
    private String isBackMoney;
    @JsonProperty("saleId")
    private String saleId;
    @JsonProperty("saleHeader")
    private String saleHeader;
    @JsonProperty("saleHeaderHigh")
    private String saleHeaderHigh;
    @JsonProperty("saleHeaderHigher")
    private String saleHeaderHigher;
    @JsonProperty("feeBelong")
    private String feeBelong;
    @JsonProperty("feeBelongName")
    private String feeBelongName;
    @JsonProperty("projectSelectId")
    private String projectSelectId;
    @JsonProperty("noContractId")
    private String noContractId;
    @JsonProperty("applyBuyer")
    private String applyBuyer;
    @JsonProperty("arrivalLocation")
    private String arrivalLocation;
    /**
     * Unlike the string timestamps above, this date is bound as a Long number.
     */
    @JsonProperty("arrivalDate")
    private Long arrivalDate;
    @JsonProperty("arrivalContactPerson")
    private String arrivalContactPerson;
    @JsonProperty("arrivalContactTel")
    private String arrivalContactTel;
    @JsonProperty("applyDepartment")
    private String applyDepartment;
}
