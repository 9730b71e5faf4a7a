/*
 * Maps one row of the CRM_PRODUCT_PRICE table to an object through MyBatis-Plus annotations, with
 * Lombok generating getters, setters, equals, hashCode and toString. Four audit columns are marked
 * for automatic fill, two on insert and two on update.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 产品指导价
 *
 */
@TableName("CRM_PRODUCT_PRICE")
@Data
public class CrmProductPriceEntity {

    /**
     * No id type is given, so the primary-key strategy comes from the global MyBatis-Plus
     * configuration.
     */
    @TableId("ID")
    private String id;

    @TableField("PRODUCT_ID")
    private String productId;

    @TableField("HOSPITAL_LEVEL")
    private String hospitalLevel;

    @TableField("CHANNEL_TYPE")
    private String channelType;

    @TableField("SUGGEST_PRICE_SCOPE")
    private String suggestPriceScope;

    @TableField("ONE_AGENT_PRICE")
    private BigDecimal oneAgentPrice;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField("FILE_PATH")
    private String filePath;

    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * Filled by MyBatis-Plus only when a row is inserted; updates leave it untouched.
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * Filled only on update, so a newly inserted row holds null here until its first update.
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    @TableField("CATEGORY_ID")
    private String categoryId;

    @TableField("MODULE")
    private String module;

    @TableField("IS_UN_LIMIT_USE")
    private String isUnLimitUse;

    @TableField("ACTIVE_START_TIME")
    private Date activeStartTime;

    @TableField("ACTIVE_END_TIME")
    private Date activeEndTime;

    /**
     * Price columns are nullable BigDecimal; compare them with compareTo, because equals also
     * checks scale, so 1.0 and 1.00 differ.
     */
    @TableField("STANDARD_PRICE")
    private BigDecimal standardPrice;

    @TableField("AGENT_PRICE")
    private BigDecimal agentPrice;

    @TableField("CEILING_PRICE")
    private BigDecimal ceilingPrice;

    @TableField("FLOOR_PRICE")
    private BigDecimal floorPrice;
}
