package com.zenrelix.quotation.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 销售报价单
 */
@Data
@TableName("SALE_QUOTATION")
public class SaleQuotationEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 商机
     */
    @TableField("OPPORTUNITY_ID")
    private String opportunityId;

    /**
     * 商机名称
     */
    @TableField("OPPORTUNITY_NAME")
    private String opportunityName;

    /**
     * 商机类型
     */
    @TableField("OPPORTUNITY_TYPE")
    private String opportunityType;

    /**
     * 产品类型
     */
    @TableField("PRODUCT_TYPE")
    private String productType;

    /**
     * 产品
     */
    @TableField("PRODUCT_ID")
    private String productId;

    /**
     * 利润测算
     */
    @TableField("QUOTATION_PROFIT_ID")
    private String quotationProfitId;

    /**
     * 编号
     */
    @TableField("SERIAL_NUMBER")
    private String serialNumber;

    /**
     * 货币单位
     */
    @TableField("MONEY_UNIT")
    private String moneyUnit;

    /**
     * 报价人
     */
    @TableField("QUOTATION_USER")
    private String quotationUser;

    /**
     * 报价人名称
     */
    @TableField("QUOTATION_USER_NAME")
    private String quotationUserName;

    /**
     * 原报价人
     */
    @TableField("ORIGINAL_QUOTATION_USER")
    private String originalQuotationUser;

    /**
     * 报价日期
     */
    @TableField("QUOTATION_DATE")
    private Date quotationDate;

    /**
     * 交货方式
     */
    @TableField("DELIVERY_METHOD")
    private String deliveryMethod;

    /**
     * 交货期
     */
    @TableField("DELIVERY_DATE")
    private String deliveryDate;

    /**
     * 付款方式
     */
    @TableField("PAYMENT_METHOD")
    private String paymentMethod;

    /**
     * 联系方式
     */
    @TableField("CONTACT_METHOD")
    private String contactMethod;

    /**
     * 保修期
     */
    @TableField("WARRANTY_PERIOD")
    private String warrantyPeriod;

    /**
     * 软件总额
     */
    @TableField("SOFTWARE_TOTAL_AMOUNT")
    private String softwareTotalAmount;

    /**
     * 硬件总额
     */
    @TableField("HARDWARE_TOTAL_AMOUNT")
    private String hardwareTotalAmount;

    /**
     * 总金额
     */
    @TableField("ALL_AMOUNT")
    private String allAmount;

    /**
     * 总金额大写
     */
    @TableField("ALL_AMOUNT_CAPITALIZATION")
    private String allAmountCapitalization;

    /**
     * 总折扣
     */
    @TableField("TOTAL_DISCOUNT")
    private String totalDiscount;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 状态
     */
    @TableField("STATE")
    private String state;

    /**
     * 客户
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 客户名称
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;

    /**
     * 客户等级
     */
    @TableField("GARDE")
    private String garde;

    /**
     * 所属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 创建人公司
     */
    @TableField("CREATOR_COMPANY_ID")
    private String creatorCompanyId;

    /**
     * 报价人公司
     */
    @TableField("QUOTATION_COMPANY_ID")
    private String quotationCompanyId;

    /**
     * 实施标准成本
     */
    @TableField("IMPL_STANDARD_COST")
    private BigDecimal implStandardCost;

    /**
     * 开发标准人天
     */
    @TableField("DEV_STANDARD_DAYS")
    private BigDecimal devStandardDays;

    /**
     * 开发标准成本
     */
    @TableField("DEV_STANDARD_COST")
    private BigDecimal devStandardCost;

    /**
     * 标准总价
     */
    @TableField("ALL_TOTAL_AMOUNT")
    private BigDecimal allTotalAmount;

    /**
     * 联系人
     */
    @TableField("CONTACT_PERSON")
    private String contactPerson;

    /**
     * 最低总价
     */
    @TableField("ALL_MINI_AMOUNT")
    private BigDecimal allMiniAmount;

    /**
     * 部门对接记录
     */
    @TableField("CONNECT_RECORDS")
    private String connectRecords;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
}
