/*
 * Read-side view of one product pricing record, serialized by Jackson under the JSON keys given in
 * each @JsonProperty, with Lombok @Data generating getters, setters, equals, hashCode and
 * toString. It mirrors the create form's customer, product and plan fields and adds the record id,
 * company, form name, creator and creation time. Money totals are BigDecimal, so values keep their
 * exact decimal scale.
 */
package com.zenrelix.visit.model.rkreportingproductprice;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 产品定价
 */
@Data
public class RkReportingProductPriceInfoVO {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 埋点id
     */
    @JsonProperty("reportingId")
    private String reportingId;

    /**
     * 表单名称
     */
    @JsonProperty("reportingName")
    private String reportingName;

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
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * Nested pricing lines are held as item models, while the create form accepts entity items for
     * the same key.
     */
    @JsonProperty("productPriceItemList")
    private List<RkReportingProductPriceItemModel> productPriceItemList;

    private Long historyCount;
}
