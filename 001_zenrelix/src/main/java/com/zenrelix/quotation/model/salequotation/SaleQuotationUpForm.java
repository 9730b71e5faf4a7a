package com.zenrelix.quotation.model.salequotation;

import com.zenrelix.quotation.model.saleqQuotationModule.SaleQuotationModule;
import com.zenrelix.quotation.model.saleqQuotationModule.SaleQuotationTemplateModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 销售报价单修改表单
 */
@Data
public class SaleQuotationUpForm {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 商机主键
     */
    @JsonProperty("opportunityId")
    private String opportunityId;
    /**
     * 商机名称
     */
    @JsonProperty("opportunityName")
    private String opportunityName;

    /**
     * 商机类型
     */
    @JsonProperty("opportunityType")
    private String opportunityType;

    /**
     * 产品类型
     */
    @JsonProperty("productType")
    private String productType;

    /**
     * 产品主账号
     */
    @JsonProperty("productId")
    private String productId;

    /**
     * 商机利润率主键
     */
    @JsonProperty("quotationProfitId")
    private String quotationProfitId;

    /**
     * 报价单号
     */
    @JsonProperty("serialNumber")
    private String serialNumber;

    /**
     * 币种
     */
    @JsonProperty("moneyUnit")
    private String moneyUnit;

    /**
     * 报价人
     */
    @JsonProperty("quotationUser")
    private String quotationUser;

    /**
     * 报价日期
     */
    @JsonProperty("quotationDate")
    private Long quotationDate;

    /**
     * 送货方式
     */
    @JsonProperty("deliveryMethod")
    private String deliveryMethod;

    /**
     * 交货日期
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
     * 质保期
     */
    @JsonProperty("warrantyPeriod")
    private String warrantyPeriod;

    /**
     * 软件总额
     */
    @JsonProperty("softwareTotalAmount")
    private String softwareTotalAmount;

    /**
     * 硬件总额
     */
    @JsonProperty("hardwareTotalAmount")
    private String hardwareTotalAmount;

    /**
     * 总额小写
     */
    @JsonProperty("allAmount")
    private String allAmount;

    /**
     * 总额大写
     */
    @JsonProperty("allAmountCapitalization")
    private String allAmountCapitalization;

    /**
     * 总优惠金额
     */
    @JsonProperty("totalDiscount")
    private String totalDiscount;

    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;

    /**
     * 状态
     */
    @JsonProperty("state")
    private String state;

    /**
     * 其它参数
     */
    @JsonProperty("oasalequotationList")
    private List<SaleQuotationModule> oasalequotationList;

    /**
     * 模板list
     */
    @JsonProperty("saleQuotationTemplateModelList")
    private List<SaleQuotationTemplateModel> saleQuotationTemplateModelList;


    //=======商机关联的数据======

    //客户id（主键）
    @JsonProperty("customerId")
    private String customerId;

    //客户名称
    @JsonProperty("customerName")
    private String customerName;

    //授权级别
    @JsonProperty("garde")
    private String garde;

    //商机所属公司
    @JsonProperty("companyId")
    private String companyId;

    //商机创建人所属公司
    @JsonProperty("creatorCompanyId")
    private String creatorCompanyId;

    //报价关联客户所属公司
    @JsonProperty("quotationCompanyId")
    private String quotationCompanyId;

    //实施标准成本
    @JsonProperty("implStandardCost")
    private BigDecimal implStandardCost;

    //开发标准工时
    @JsonProperty("devStandardDays")
    private BigDecimal devStandardDays;

    //开发标准成本
    @JsonProperty("devStandardCost")
    private BigDecimal devStandardCost;

    //总成本
    @JsonProperty("allTotalAmount")
    private BigDecimal allTotalAmount;

    //联系人
    @JsonProperty("contactPerson")
    private String contactPerson;

    /**
     * 总最低价格
     */
    @JsonProperty("allMiniAmount")
    private BigDecimal allMiniAmount;
}
