/*
 * Holds one supplier product's details and its regional contact as plain strings, each mapped by
 * Jackson to a JSON field with the same name.
 */
package com.zenrelix.supplier.model.supplier;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all seven fields, none of
 * which is validated or given a default.
 */
@Data
public class SupplierProductModel {
    /**
     * 产品名称
     */
    @JsonProperty("productName")
    private String productName;

    /**
     * 产品简介
     */
    @JsonProperty("productIntro")
    private String productIntro;

    /**
     * 代理级别
     */
    @JsonProperty("proxyLevel")
    private String proxyLevel;

    /**
     * 销售区域
     */
    @JsonProperty("salesArea")
    private String salesArea;

    /**
     * 区域负责人
     */
    @JsonProperty("regionalLeader")
    private String regionalLeader;

    /**
     * 负责人电话
     */
    @JsonProperty("regionalLeaderTel")
    private String regionalLeaderTel;

    /**
     * 状态
     */
    @JsonProperty("supplierUseState")
    private String supplierUseState;
}
