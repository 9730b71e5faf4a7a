/*
 * Carries a purchase application's header fields and its line items as one JSON object. Jackson
 * maps each field to the key named in its @JsonProperty, and the accessors generated by Lombok's
 * @Data are what it reads and writes through. The timestamps travel as formatted text, the
 * purchase amount as an exact decimal, and the line items as a nested list.
 */
package com.zenrelix.contract.model.rkpurchaseapply;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkPurchaseApplyInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Written and read as a 24-hour date-time string in GMT+8 rather than as epoch milliseconds,
     * so clients in other zones see the GMT+8 wall-clock time.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
    @JsonProperty("xsLevel")
    private String xsLevel;
    @JsonProperty("formId")
    private String formId;
    @JsonProperty("projectType")
    private String projectType;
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
    @JsonProperty("description")
    private String description;
    @JsonProperty("applyUploads")
    private String applyUploads;
    /**
     * Nested line items, each bound as an RkPurchaseApplyListModel. The field has no initializer,
     * so it stays null when the key is missing from the input.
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
     * BigDecimal holds the amount's decimal digits exactly, which double cannot.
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
    @JsonProperty("arrivalDate")
    private Long arrivalDate;
    @JsonProperty("arrivalContactPerson")
    private String arrivalContactPerson;
    @JsonProperty("arrivalContactTel")
    private String arrivalContactTel;
    @JsonProperty("applyDepartment")
    private String applyDepartment;
}
