/*
 * Holds one row of a sale quotation profit list for JSON output. Raw ids and codes sit beside
 * display-name fields, and most name fields carry @CustomizeSort entries that tie sorting on that
 * name to a table column, some with a dictionary or company lookup. creatorTime is written as
 * yyyy-MM-dd in GMT+8, so an instant at 20:00 UTC shows as the next calendar day.
 */
package com.zenrelix.quotation.model.salequotationprofit;

import com.zenrelix.utils.CustomizeSort;
import com.zenrelix.utils.CustomizeSortTypeEnum;
import com.zenrelix.utils.UseDictTypeEnum;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class SaleQuotationProfitListVO {

    private String id;
    /**
     * 配货方式
     */
    @JsonProperty("distributionMethod")
    private String distributionMethod;
    /**
     * Sorting on the readable name goes to the distribution_method column and is resolved through
     * the distributionMethod dictionary with ENCODE lookup; the code field above has no sort
     * entry.
     */
    @CustomizeSort(
            tableFiled = "distribution_method",
            sortType = CustomizeSortTypeEnum.Dictionary,
            dictionary = "distributionMethod",
            dictType = UseDictTypeEnum.ENCODE
    )
    @JsonProperty("distributionMethodName")
    private String distributionMethodName;
    /**
     * 序列号
     */
    @JsonProperty("serialNumber")
    private String serialNumber;
    /**
     * 销售员
     */
    @JsonProperty("saleId")
    private String saleId;
    /**
     * Unlike customer, company and address names, the salesperson name has no sort entry.
     */
    @JsonProperty("saleName")
    private String saleName;
    /**
     * 客户
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 客户名称
     */
    @CustomizeSort(
            tableFiled = "customer_id"
    )
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 报价利润类型
     */
    @JsonProperty("productType")
    private String productType;
    /**
     * 报价利润类型名称
     */
    @CustomizeSort(
            tableFiled = "product_type",
            sortType = CustomizeSortTypeEnum.Dictionary,
            dictionary = "profitClassification",
            dictType = UseDictTypeEnum.ENCODE
    )
    @JsonProperty("productTypeName")
    private String productTypeName;
    /**
     * 区域负责人
     */
    @JsonProperty("regionId")
    private String regionId;
    /**
     * Region user name likewise has no sort entry.
     */
    @JsonProperty("regionUserName")
    private String regionUserName;
    /**
     * 报价id
     */
    @JsonProperty("quotationId")
    private String quotationId;
    /**
     * 地址
     */
    @JsonProperty("address")
    private String address;

    /**
     * Only a column is given here, so no dictionary or company lookup is declared for sorting by
     * address name.
     */
    @CustomizeSort(
            tableFiled = "address"
    )
    @JsonProperty("addressName")
    private String addressName;
    /**
     * 产品
     */
    @JsonProperty("productId")
    private String productId;
    /**
     * 报价金额
     */
    @JsonProperty("amount")
    private String amount;
    /**
     * 报价金额大写
     */
    @JsonProperty("amountCapital")
    private String amountCapital;
    /**
     * 所属公司
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * Sorts company name with the COMPANY type on company_id rather than with a dictionary.
     */
    @CustomizeSort(
        tableFiled = "company_id",
        sortType = CustomizeSortTypeEnum.COMPANY
    )
    @JsonProperty("companyName")
    private String companyName;
    /**
     * 流程状态
     */
    @JsonProperty("flowStatus")
    private Integer flowStatus;
    /**
     *  报价利润单状态
     */
    @JsonProperty("status")
    private String status;
    /**
     * Sorts through the quotationProfitStatus dictionary over the String status column, not the
     * Integer flowStatus.
     */
    @CustomizeSort(
            tableFiled = "status",
            sortType = CustomizeSortTypeEnum.Dictionary,
            dictionary = "quotationProfitStatus",
            dictType = UseDictTypeEnum.ENCODE
    )
    @JsonProperty("statusDesc")
    private String statusDesc;
    /**
     *  商机名称
     */
    @CustomizeSort(
            tableFiled = "quotation_id"
    )
    @JsonProperty("oppName")
    private String oppName;

    @JsonProperty("productCategoryId")
    private String productCategoryId;
    /**
     * Sorting on the category name is declared against the product_category_id column.
     */
    @CustomizeSort(
            tableFiled = "product_category_id"
    )
    @JsonProperty("productCategoryName")
    private String productCategoryName;

    /**
     * A second Integer flow field, kept apart from flowStatus under its own JSON key.
     */
    @JsonProperty("flowState")
    private Integer flowState;
    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 销售公司
     */
    @JsonProperty("salerCompanyId")
    private String salerCompanyId;
    /**
     * Seller company name uses the same COMPANY sort type, on saler_company_id.
     */
    @CustomizeSort(
        tableFiled = "saler_company_id",
        sortType = CustomizeSortTypeEnum.COMPANY
        )
    @JsonProperty("salerCompanyName")
    private String salerCompanyName;

    /**
     * A BigDecimal, so Jackson writes it as a JSON number, while amount goes out as a string.
     */
    @JsonProperty("softProfit")
    private BigDecimal softProfit;

    @JsonProperty("softProfitRate")
    private BigDecimal softProfitRate;
}
