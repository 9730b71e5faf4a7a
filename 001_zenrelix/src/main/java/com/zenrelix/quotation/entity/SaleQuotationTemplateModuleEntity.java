/*
 * Maps one row of the SALE_QUOTATION_TEMPLATE_MODULE table to a MyBatis-Plus entity, binding each
 * field to the column named in its annotation. Lombok generates the accessors, so mappers read and
 * write rows through plain getters and setters. The four audit fields are not set by callers; a
 * registered MyBatis-Plus meta-object handler fills them on insert or update.
 */
package com.zenrelix.quotation.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@TableName("SALE_QUOTATION_TEMPLATE_MODULE")
public class SaleQuotationTemplateModuleEntity {

    /**
     * Primary key column ID; no id type is given, so key generation follows the global
     * MyBatis-Plus setting.
     */
    @TableId("ID")
    private String id;

    @TableField("TEMPLATE_ID")
    private String templateId;

    @TableField("MODULE_CATEGORY")
    private String moduleCategory;

    @TableField("PRODUCT_CATEGORY_ID")
    private String productCategoryId;

    @TableField("PRODUCT_ID")
    private String productId;

    @TableField("PRODUCT_NAME")
    private String productName;

    @TableField("HOSPITAL_LEVEL")
    private String hospitalLevel;

    @TableField("MODULE_NAME")
    private String moduleName;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("UNIT")
    private String unit;

    @TableField("TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    @TableField("TOTAL_AMOUNT_CAPITAL")
    private String totalAmountCapital;

    @TableField("TYPE")
    private String type;

    @TableField("IMPL_STANDARD_COST")
    private BigDecimal implStandardCost;

    @TableField("DEV_STANDARD_DAYS")
    private BigDecimal devStandardDays;

    @TableField("DEV_STANDARD_COST")
    private BigDecimal devStandardCost;

    @TableField("REMARK")
    private String remark;

    /**
     * FieldFill.UPDATE fills this only on update statements, so it stays empty after a plain
     * insert.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * FieldFill.INSERT fills this only on insert; later updates leave it unchanged.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField("DELETE_FLAG")
    private Integer deleteFlag;

    @TableField("ENABLED_MARK")
    private String enabledMark;

    @TableField("STANDARD_PRICE")
    private BigDecimal standardPrice;

    @TableField("HIGHEST_PRICE")
    private BigDecimal highestPrice;

    @TableField("CHANNEL_PRICE")
    private BigDecimal channelPrice;

    @TableField("IMPL_STANDARD_DAYS")
    private BigDecimal implStandardDays;

    @TableField("MINIMUM_IMPL_DAYS")
    private BigDecimal minimumImplDays;


}
