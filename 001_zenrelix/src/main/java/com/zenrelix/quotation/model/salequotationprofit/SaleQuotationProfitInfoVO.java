package com.zenrelix.quotation.model.salequotationprofit;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.quotation.model.salequotationprofitdetail.SaleQuotationProfitDetailModel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 利润测算信息
 */
@Data
public class SaleQuotationProfitInfoVO {

    /**
     * Id
     */
    @JsonProperty("id")
    private String id;

    /**
     * quotationId
     */
    @JsonProperty("quotationId")
    private String quotationId;

    /**
     * serialNumber
     */
    @JsonProperty("serialNumber")
    private String serialNumber;

    /**
     * companyId
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * creatorCompanyId
     */
    @JsonProperty("creatorCompanyId")
    private String creatorCompanyId;

    /**
     * salerCompanyId
     */
    @JsonProperty("salerCompanyId")
    private String salerCompanyId;

    /**
     * customerId
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * saleId
     */
    @JsonProperty("saleId")
    private String saleId;

    /**
     * saleName
     */
    @JsonProperty("saleName")
    private String saleName;

    /**
     * regionId
     */
    @JsonProperty("regionId")
    private String regionId;

    /**
     * regionUserName
     */
    @JsonProperty("regionUserName")
    private String regionUserName;

    /**
     * distributionMethod
     */
    @JsonProperty("distributionMethod")
    private String distributionMethod;

    /**
     * productId
     */
    @JsonProperty("productId")
    private String productId;

    /**
     * productCategoryId
     */
    @JsonProperty("productCategoryId")
    private String productCategoryId;

    /**
     * productType
     */
    @JsonProperty("productType")
    private String productType;

    /**
     * address
     */
    @JsonProperty("address")
    private String address;

    /**
     * region
     */
    @JsonProperty("region")
    private String region;

    /**
     * regionName
     */
    @JsonProperty("regionName")
    private String regionName;

    /**
     * prov
     */
    @JsonProperty("prov")
    private String prov;

    /**
     * 省份名称
     */
    @JsonProperty("provName")
    private String provName;

    /**
     * city
     */
    @JsonProperty("city")
    private String city;

    /**
     * 城市名称
     */
    @JsonProperty("cityName")
    private String cityName;

    /**
     * amount
     */
    @JsonProperty("amount")
    private BigDecimal amount;

    /**
     * amountCapital
     */
    @JsonProperty("amountCapital")
    private String amountCapital;

    /**
     * flowStatus
     */
    @JsonProperty("flowStatus")
    private Integer flowStatus;

    /**
     * status
     */
    @JsonProperty("status")
    private String status;

    /**
     * deleteUserId
     */
    @JsonProperty("deleteUserId")
    private String deleteUserId;

    /**
     * deleteTime
     */
    @JsonProperty("deleteTime")
    private Long deleteTime;

    /**
     * lastModifyUserId
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * lastModifyTime
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * creatorUserId
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * creatorTime
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * enabledMark
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;

    /**
     * description
     */
    @JsonProperty("description")
    private String description;

    /**
     * originalSaleId
     */
    @JsonProperty("originalSaleId")
    private String originalSaleId;

    /**
     * connectRecords
     */
    @JsonProperty("connectRecords")
    private String connectRecords;

    /**
     * 销售部门明细
     */
    @JsonProperty("saleList")
    private List<SaleQuotationProfitDetailModel> saleList;

    /**
     * 实施部门明细
     */
    @JsonProperty("executeList")
    private List<SaleQuotationProfitDetailModel> executeList;

    /**
     * 研发部门明细
     */
    @JsonProperty("devList")
    private List<SaleQuotationProfitDetailModel> devList;

    /**
     * 全部明细
     */
    @JsonProperty("saleQuotationProfitDetailList")
    private List<SaleQuotationProfitDetailModel> saleQuotationProfitDetailList;

    /**
     * 附件
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentEntity> attachmentList;
}
