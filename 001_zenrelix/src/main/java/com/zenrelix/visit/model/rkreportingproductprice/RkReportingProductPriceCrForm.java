package com.zenrelix.visit.model.rkreportingproductprice;

import com.zenrelix.visit.entity.RkReportingProductPriceItemEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 产品定价创建表单
 */
@Data
public class RkReportingProductPriceCrForm {

    /**
     * 埋点id
     */
    @JsonProperty("reportingId")
    private String reportingId;

    /**
     * 产品类型
     */
    @JsonProperty("productType")
    private String productType;

    /**
     * 产品id
     */
    @JsonProperty("productId")
    private String productId;

    /**
     * 产品名称
     */
    @JsonProperty("productName")
    private String productName;

    /**
     * 商机类型
     */
    @JsonProperty("opportunityType")
    private String opportunityType;

    /**
     * 客户id
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;

    /**
     * 等级
     */
    @JsonProperty("garde")
    private String garde;

    /**
     * 方案标题
     */
    @JsonProperty("title")
    private String title;

    /**
     * 方案总价
     */
    @JsonProperty("totalAmount")
    private BigDecimal totalAmount;

    /**
     * 地板价格
     */
    @JsonProperty("floorTotalAmount")
    private BigDecimal floorTotalAmount;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 定价列表
     */
    @JsonProperty("productPriceItemList")
    private List<RkReportingProductPriceItemEntity> productPriceItemList;

}
