/*
 * Carries one row of a sale-quotation list for JSON output, pairing stored ids with display names,
 * amounts and status fields, with Lombok supplying the accessors. Amount totals are held as
 * strings, while cost and day figures use BigDecimal. Each display field marked with CustomizeSort
 * names the stored column (tableFiled) it is tied to rather than the name text itself.
 */
package com.zenrelix.quotation.model.salequotation;

import com.zenrelix.utils.CustomizeSort;
import com.zenrelix.utils.CustomizeSortTypeEnum;
import com.zenrelix.utils.UseDictTypeEnum;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, so adding a
 * field changes equality and the generated accessors.
 */
@Data
public class SaleQuotationListVO {

    /**
     * Has no JsonProperty, but Jackson still writes it as "id" from its Lombok getter name.
     */
    private String id;

    /**
     * 对应的项目毛利率id
     */
    @JsonProperty("quotationProfitId")
    private String quotationProfitId;

    /**
     * Display name matching quotationProfitId; it carries no sort annotation, unlike the name
     * fields further down.
     */
    @JsonProperty("quotationProfitName")
    private String quotationProfitName;

    /**
     * 商机id
     */
    @JsonProperty("opportunityId")
    private String opportunityId;

    /**
     * 商机名称
     */
    @CustomizeSort(tableFiled = "opportunity_id")
    @JsonProperty("opportunityName")
    private String opportunityName;

    @JsonProperty("productType")
    private String productType;

    /**
     * 产品
     */
    @JsonProperty("productId")
    private String productId;

    /**
     * 货币单位
     */
    @CustomizeSort(
            tableFiled = "money_unit",
            sortType = CustomizeSortTypeEnum.Dictionary,
            dictionary = "moneyUnit",
            dictType = UseDictTypeEnum.ENCODE
    )
    @JsonProperty("moneyUnit")
    private String moneyUnit;

    /**
     * 报价人
     */
    @JsonProperty("quotationUser")
    private String quotationUser;

    /**
     * Display name for the quotationUser id.
     */
    @JsonProperty("quotationUserName")
    private String quotationUserName;

    /**
     * 报价日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("quotationDate")
    private Date quotationDate;

    /**
     * Text form of the quotation date, kept apart from quotationDate, which Jackson writes as
     * yyyy-MM-dd in GMT+8, so an instant at 20:00 UTC serializes as the following day's date
     * there.
     */
    @JsonProperty("quotationDateStr")
    private String quotationDateStr;

    /**
     * 交付方式
     */
    @JsonProperty("deliveryMethod")
    private String deliveryMethod;

    /**
     * 交付日期
     */
    @JsonProperty("deliveryDate")
    private String deliveryDate;

    /**
     * 付款方式
     */
    @JsonProperty("paymentMethod")
    private String paymentMethod;

    /**
     * 联系方式
     */
    @JsonProperty("contactMethod")
    private String contactMethod;

    /**
     * 保质期
     */
    @JsonProperty("warrantyPeriod")
    private String warrantyPeriod;

    /**
     * 软件金额合计
     */
    @JsonProperty("softwareTotalAmount")
    private String softwareTotalAmount;

    /**
     * 硬件金额合计
     */
    @JsonProperty("hardwareTotalAmount")
    private String hardwareTotalAmount;

    /**
     * 全部金额
     */
    @JsonProperty("allAmount")
    private String allAmount;

    /**
     * 全部金额大写
     */
    @JsonProperty("allAmountCapitalization")
    private String allAmountCapitalization;

    /**
     * 整单折扣
     */
    @JsonProperty("totalDiscount")
    private String totalDiscount;

    /**
     * 其他条件
     */
    @JsonProperty("description")
    private String description;

    /**
     * 流程状态
     */
    @JsonProperty("flowState")
    private Integer flowState;

    /**
     * Label shown beside the numeric flowState code.
     */
    @JsonProperty("flowStateName")
    private String flowStateName;

    /**
     * 客户
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;

    /**
     * 类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * Sorting by this name is tied to the company_id column with the COMPANY sort type, the same
     * pattern opportunityName uses with opportunity_id.
     */
    @CustomizeSort(
            tableFiled = "company_id",
            sortType = CustomizeSortTypeEnum.COMPANY
    )
    @JsonProperty("companyName")
    private String companyName;

    /**
     * Held as a Long with no JsonFormat, so it is written as a plain number, unlike the formatted
     * quotationDate.
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * A string status that is separate from the integer flowState.
     */
    @JsonProperty("state")
    private String state;

    /**
     * 项目实施标准费用
     */
    @JsonProperty("implStandardCost")
    private BigDecimal implStandardCost;

    /**
     * 项目开发成本(天)
     */
    @JsonProperty("devStandardDays")
    private BigDecimal devStandardDays;

    /**
     * 项目开发成本
     */
    @JsonProperty("devStandardCost")
    private BigDecimal devStandardCost;

    /**
     * 项目总成本
     */
    @JsonProperty("allTotalAmount")
    private BigDecimal allTotalAmount;

    /**
     * 报价单编号
     */
    @JsonProperty("serialNumber")
    private String serialNumber;

    /**
     * 销售公司
     */
    @JsonProperty("quotationCompanyId")
    private String quotationCompanyId;

    /**
     * Uses the same COMPANY sort type as companyName, but is tied to quotation_company_id, so the
     * two company names sort on different columns.
     */
    @CustomizeSort(tableFiled = "quotation_company_id", sortType = CustomizeSortTypeEnum.COMPANY)
    @JsonProperty("salerCompanyName")
    private String salerCompanyName;
}
