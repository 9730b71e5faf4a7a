package com.zenrelix.quotation.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 销售报价单产品模板
 */
@Data
@TableName("SALE_QUOTATION_PRODUCT")
public class SaleQuotationProductEntity {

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
     * 模板名称
     */
    @TableField("TEMPLATE_NAME")
    private String templateName;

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
     * 报价金额
     */
    @TableField("TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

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
