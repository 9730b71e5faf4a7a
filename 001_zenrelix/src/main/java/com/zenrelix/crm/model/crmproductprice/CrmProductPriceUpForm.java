package com.zenrelix.crm.model.crmproductprice;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 产品价格
 */
@Data
public class CrmProductPriceUpForm {
    /**
     * 主键
     */
    private String id;
    /**
     * 产品id
     */
    private String productId;
    /**
     * 医院层级
     */
    private String hospitalLevel;
    /**
     * 渠道类型
     */
    private String channelType;
    /**
     * 建议分销价范围
     */
    private String suggestPriceScope;
    /**
     * 一级代理同价
     */
    private String oneAgentPrice;
    /**
     * 状态
     */
    private String enabledMark;
    /**
     * 描述
     */
    private String description;
    /**
     * 类别id
     */
    private String categoryId;
    /**
     * 附件
     */
    private String filePath;
    /**
     * 所属模块
     */
    private String module;
    /**
     * 是否无限期使用
     */
    private String isUnLimitUse;
    /**
     * 开始时间
     */
    private Long activeStartTime;
    /**
     * 结束时间
     */
    private Long activeEndTime;
    /**
     * 标准价格
     */
    private BigDecimal standardPrice;
    /**
     * 代理价格
     */
    private BigDecimal agentPrice;
    /**
     * 建议零售价(天花板价格)
     */
    private BigDecimal ceilingPrice;
    /**
     * 建议分销价(地板价格)
     */
    private BigDecimal floorPrice;
}
