/*
 * Holds a flat set of identifiers, codes, names and amounts, next to nested view objects and
 * entity lists from the quotation, visit, contract and purchase packages, for JSON serialization.
 * Nothing here validates, converts or derives a value, so the code that fills the object decides
 * every field's content and consistency.
 */
package com.zenrelix.contract.model.salenocontract;

import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractProductEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.SaleContractCustomerEntity;
import com.zenrelix.purchase.entity.OaContractPurchasePlanEntity;
import com.zenrelix.quotation.model.salequotation.SaleQuotationListVO;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitListVO;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingListVO;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPriceListVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class SaleNoContractInfoVO {
    /**
     * Each JSON key matches its field name. If a field is renamed, keep the annotation's string
     * unchanged, or the JSON format changes for clients.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("contractCode")
    private String contractCode;
    @JsonProperty("contractName")
    private String contractName;
    @JsonProperty("opportunityId")
    private String opportunityId;
    @JsonProperty("opportunityName")
    private String opportunityName;
    /**
     * The nested object and the separate id and name fields are set independently. Nothing keeps
     * them in step, and the same holds for the product price, quotation and quotation profit
     * groups below.
     */
    @JsonProperty("opportunityInfo")
    private RkProjectReportingListVO opportunityInfo;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("incomeType")
    private String incomeType;
    @JsonProperty("incomeTypeName")
    private String incomeTypeName;
    @JsonProperty("customerAddress")
    private String customerAddress;
    @JsonProperty("customerAddressName")
    private String customerAddressName;
    /**
     * Boxed Long, so it can be null when unset. This class fixes no unit or time zone for the
     * number.
     */
    @JsonProperty("expectedSignDate")
    private Long expectedSignDate;
    @JsonProperty("biddingStatus")
    private String biddingStatus;
    @JsonProperty("biddingStatusName")
    private String biddingStatusName;
    @JsonProperty("contractSigningStatus")
    private String contractSigningStatus;
    @JsonProperty("contractSigningStatusName")
    private String contractSigningStatusName;
    @JsonProperty("businessRiskAssessment")
    private String businessRiskAssessment;
    @JsonProperty("businessRiskAssessmentName")
    private String businessRiskAssessmentName;
    /**
     * Under the generated equals, BigDecimal compares scale too, so amounts 1.0 and 1.00 make two
     * objects unequal.
     */
    @JsonProperty("expectedContractAmount")
    private BigDecimal expectedContractAmount;
    @JsonProperty("bidWinningSituation")
    private String bidWinningSituation;
    @JsonProperty("bidWinningSituationName")
    private String bidWinningSituationName;
    @JsonProperty("reasonForEntry")
    private String reasonForEntry;
    @JsonProperty("implScope")
    private String implScope;
    @JsonProperty("reportingProductPriceId")
    private String reportingProductPriceId;
    @JsonProperty("reportingProductPriceName")
    private String reportingProductPriceName;
    @JsonProperty("reportingProductPriceInfo")
    private RkReportingProductPriceListVO reportingProductPriceInfo;
    @JsonProperty("quotationId")
    private String quotationId;
    @JsonProperty("quotationName")
    private String quotationName;
    @JsonProperty("quotationInfo")
    private SaleQuotationListVO quotationInfo;
    @JsonProperty("quotationProfitId")
    private String quotationProfitId;
    @JsonProperty("quotationProfitName")
    private String quotationProfitName;
    @JsonProperty("quotationProfitInfo")
    private SaleQuotationProfitListVO quotationProfitInfo;
    @JsonProperty("productList")
    private List<RkContractProductEntity> productList;
    @JsonProperty("attachmentList")
    private List<RkAttachmentEntity> attachmentList;
    @JsonProperty("contractId")
    private String contractId;
    @JsonProperty("isAgent")
    private String isAgent;
    @JsonProperty("agentId")
    private String agentId;
    @JsonProperty("agentName")
    private String agentName;
    /**
     * Primitive long fields start at 0 and cannot be null. A count missing from incoming JSON
     * stays 0 and looks the same as a real zero, unlike projectAmount and projectRatio, which stay
     * null.
     */
    @JsonProperty("projectCount")
    private long projectCount;
    @JsonProperty("projectCountHaveDel")
    private long projectCountHaveDel;
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;
    @JsonProperty("projectRatio")
    private BigDecimal projectRatio;
    @JsonProperty("contractType")
    private String contractType;
    @JsonProperty("contractTypeName")
    private String contractTypeName;
    @JsonProperty("enterType")
    private String enterType;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    @JsonProperty("status")
    private String status;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("creatorCompanyId")
    private String creatorCompanyId;
    /**
     * These plain strings sit beside customerList. No code here splits them or checks them against
     * that list.
     */
    @JsonProperty("customerIds")
    private String customerIds;
    @JsonProperty("customerNames")
    private String customerNames;
    @JsonProperty("customerList")
    private List<SaleContractCustomerEntity> customerList;
    @JsonProperty("projectList")
    private List<RkContractProjectEntity> projectList;
    @JsonProperty("specialType")
    private String specialType;
    @JsonProperty("salerId")
    private String salerId;
    @JsonProperty("salerName")
    private String salerName;
    @JsonProperty("salerCompanyId")
    private String salerCompanyId;
    /**
     * Lombok setters store the list reference passed in, so the caller and this object share one
     * list. A null list stays null rather than empty.
     */
    @JsonProperty("purchasePlanList")
    private List<OaContractPurchasePlanEntity> purchasePlanList;
}
