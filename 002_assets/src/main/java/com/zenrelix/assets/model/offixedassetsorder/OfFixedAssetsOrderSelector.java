/*
 * Minimal order option for a dropdown: id, code, name and numeric state.
 */
package com.zenrelix.assets.model.offixedassetsorder;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 盘点计划下拉选择
 */
@Data
public class OfFixedAssetsOrderSelector {
    /**
     * Value submitted when an option is chosen.
     */
    @JsonProperty("id")
    private String id;
    /**
     * 盘点单号
     */
    @JsonProperty("orderCode")
    private String orderCode;
    /**
     * 盘点计划名称
     */
    @JsonProperty("orderName")
    private String orderName;
    /**
     * 计划状态
     */
    @JsonProperty("orderState")
    private Integer orderState;
}
