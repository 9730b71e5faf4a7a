package com.zenrelix.quotation.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 销售报价单模块明细
 */
@Data
@TableName("SALE_QUOTATION_MODULE")
public class SaleQuotationModuleEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 报价单ID
     */
    @TableField("QUOTATION_ID")
    private String quotationId;

    /**
     * 模板ID
     */
    @TableField("QUOTATION_TEMPLATE_ID")
    private String quotationTemplateId;

    /**
     * 产品类型
     */
    @TableField("PRODUCT_TYPE")
    private String productType;

    /**
     * 产品ID
     */
    @TableField("PRODUCT_ID")
    private String productId;

    /**
     * 产品名称
     */
    @TableField("PRODUCT_NAME")
    private String productName;

    /**
     * 产品类别ID
     */
    @TableField("PRODUCT_CATEGORY_ID")
    private String productCategoryId;

    /**
     * 模块ID
     */
    @TableField("TEMPLATE_MODULE_ID")
    private String templateModuleId;

    /**
     * 模块名称
     */
    @TableField("MODULE_NAME")
    private String moduleName;

    /**
     * 产品数量
     */
    @TableField("PRODUCT_NUMBER")
    private Integer productNumber;

    /**
     * 产品单位
     */
    @TableField("PRODUCT_UNIT")
    private String productUnit;

    /**
     * 产品单价/元
     */
    @TableField("UNIT_PRICE")
    private BigDecimal unitPrice;

    /**
     * 产品总价
     */
    @TableField("TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    /**
     * 折扣
     */
    @TableField("DISCOUNT")
    private String discount;

    /**
     * 优惠
     */
    @TableField("PREFERENTIAL")
    private BigDecimal preferential;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 实施单位成本/元
     */
    @TableField("UNIT_IMPL_COST")
    private BigDecimal unitImplCost;

    /**
     * 开发单位天数
     */
    @TableField("UNIT_DEV_DAY")
    private BigDecimal unitDevDay;

    /**
     * 开发单位成本/元
     */
    @TableField("UNIT_DEV_COST")
    private BigDecimal unitDevCost;

    /**
     * 实施标准成本/元
     */
    @TableField("IMPL_STANDARD_COST")
    private BigDecimal implStandardCost;

    /**
     * 开发标准人天
     */
    @TableField("DEV_STANDARD_DAYS")
    private BigDecimal devStandardDays;

    /**
     * 开发标准成本/元
     */
    @TableField("DEV_STANDARD_COST")
    private BigDecimal devStandardCost;

    /**
     * 渠道价/元
     */
    @TableField("CHANNEL_PRICE")
    private BigDecimal channelPrice;

    /**
     * 单位模板价/元
     */
    @TableField("UNIT_TEMPLATE_PRICE")
    private BigDecimal unitTemplatePrice;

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
