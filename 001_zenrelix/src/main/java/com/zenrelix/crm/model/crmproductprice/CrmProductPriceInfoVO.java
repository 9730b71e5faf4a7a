package com.zenrelix.crm.model.crmproductprice;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 产品价格
 */
@Data
public class CrmProductPriceInfoVO {
    /**
     * id
     */
    private String id;
    /**
     * productId
     */
    private String productId;
    /**
     * hospitalLevel
     */
    private String hospitalLevel;
    /**
     * channelType
     */
    private String channelType;
    /**
     * suggestPriceScope
     */
    private String suggestPriceScope;
    /**
     * oneAgentPrice
     */
    private BigDecimal oneAgentPrice;
    /**
     * description
     */
    private String description;
    /**
     * companyId
     */
    private String companyId;
    /**
     * filePath
     */
    private String filePath;
    /**
     * Boxed Integer, so this can be null when no value was set.
     */
    private Integer enabledMark;
    /**
     * Filled on insert only; later updates leave the creator time and user unchanged.
     */
    private Date creatorTime;
    /**
     * creatorUserId
     */
    private String creatorUserId;
    /**
     * Filled only on update, so both last-modify columns stay null on a newly inserted row until
     */
    private String lastModifyUserId;
    /**
     * lastModifyTime
     */
    private Date lastModifyTime;
    /**
     * categoryId
     */
    private String categoryId;
    /**
     * module
     */
    private String module;
    /**
     * isUnLimitUse
     */
    private String isUnLimitUse;
    /**
     * activeStartTime
     */
    private Date activeStartTime;
    /**
     * activeEndTime
     */
    private Date activeEndTime;
    /**
     * Prices use BigDecimal so amounts keep exact decimal values instead of binary floating-point
     */
    private BigDecimal standardPrice;
    /**
     * agentPrice
     */
    private BigDecimal agentPrice;
    /**
     * ceilingPrice
     */
    private BigDecimal ceilingPrice;
    /**
     * floorPrice
     */
    private BigDecimal floorPrice;
    /**
     * 分类名称
     */
    private String categoryName;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 渠道类型名称
     */
    private String channelTypeName;
    /**
     * 医院等级名称
     */
    private String hospitalLevelName;
    /**
     * 是否不限使用
     */
    private String isUnLimitUseName;
}
