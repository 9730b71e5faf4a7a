/*
 * Maps one row of the SALE_QUOTATION_TEMPLATE table to a MyBatis-Plus entity that carries a
 * quotation template's pricing totals, the product and company it applies to, its active period
 * and audit data. Money totals are BigDecimal, and each capitalised-text total is a separate
 * String column, so nothing here keeps the two in step. Creator fields are filled on insert and
 * last-modify fields on update, but only if the application registers a MyBatis-Plus fill handler.
 * Deletion data (flag, user, time) lives in plain columns that callers must set themselves.
 */
package com.zenrelix.quotation.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so two
 * instances are equal only when all columns, audit timestamps included, match. Each field names
 * its column explicitly, so renaming a Java field leaves the SQL mapping unchanged.
 */
@Data
@TableName("SALE_QUOTATION_TEMPLATE")
public class SaleQuotationTemplateEntity {

    /**
     * String primary key on the ID column; no id type is given, so how a missing id is assigned on
     * insert depends on the MyBatis-Plus global configuration.
     */
    @TableId("ID")
    private String id;

    /**
     * 报价模板名称
     */
    @TableField("TEMPLATE_NAME")
    private String templateName;

    /**
     * 预警折扣
     */
    @TableField("WARNING_DISCOUNT")
    private BigDecimal warningDiscount;

    /**
     * 开发工时价格
     */
    @TableField("DEV_HOUR_PRICE")
    private BigDecimal devHourPrice;

    /**
     * 适用产品ID
     */
    @TableField("PRODUCT_ID")
    private String productId;

    /**
     * 适用产品名称
     */
    @TableField("PRODUCT_NAME")
    private String productName;

    /**
     * 适用产品分类ID
     */
    @TableField("PRODUCT_CATEGORY_ID")
    private String productCategoryId;

    /**
     * 价格共计
     */
    @TableField("TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    /**
     * 渠道价共计
     */
    @TableField("CHANNEL_TOTAL_AMOUNT")
    private BigDecimal channelTotalAmount;

    /**
     * 医院最高限价共计
     */
    @TableField("HIGHEST_TOTAL_AMOUNT")
    private BigDecimal highestTotalAmount;

    /**
     * 零售标准价格共计
     */
    @TableField("STANDARD_TOTAL_AMOUNT")
    private BigDecimal standardTotalAmount;

    /**
     * 删除人员
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 最后修改人员
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 创建人员
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建人员名称
     */
    @TableField("CREATOR_USER_NAME")
    private String creatorUserName;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 状态
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;

    /**
     * 所属公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 删除标记
     */
    @TableField("DELETE_FLAG")
    private Integer deleteFlag;

    /**
     * 价格共计大写
     */
    @TableField("TOTAL_AMOUNT_CAPITAL")
    private String totalAmountCapital;

    /**
     * 软件价格
     */
    @TableField("SOFT_TOTAL_AMOUNT")
    private BigDecimal softTotalAmount;

    /**
     * 硬件报价
     */
    @TableField("HARD_TOTAL_AMOUNT")
    private BigDecimal hardTotalAmount;

    /**
     * 软件价格大写
     */
    @TableField("SOFT_TOTAL_AMOUNT_CAPITAL")
    private String softTotalAmountCapital;

    /**
     * 硬件报价大写
     */
    @TableField("HARD_TOTAL_AMOUNT_CAPITAL")
    private String hardTotalAmountCapital;

    /**
     * 适用公司id
     */
    @TableField("USING_COMPANY_ID")
    private String usingCompanyId;

    /**
     * 适用医院等级
     */
    @TableField("HOSPITAL_LEVEL")
    private String hospitalLevel;

    /**
     * 是否无限制使用
     */
    @TableField("IS_UN_LIMIT_USE")
    private String isUnLimitUse;

    /**
     * 生效开始时间
     */
    @TableField("ACTIVE_START_TIME")
    private Date activeStartTime;

    /**
     * 生效结束时间
     */
    @TableField("ACTIVE_END_TIME")
    private Date activeEndTime;

}
