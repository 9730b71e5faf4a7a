/*
 * Holds the input for one purchase-goods record as Jackson binds it from JSON, with each key
 * mapped to the field of the same name.
 */
package com.zenrelix.contract.model.purchasegoodrecord;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString. Quantity and the yes/no flags are
 * strings and the date is a Long, so keys missing from the JSON leave the matching fields null.
 */
@Data
public class PurchaseGoodRecordCrForm {

    /**
     * 物品类别
     */
    @JsonProperty("goodsType")
    private String goodsType;

    /*
     * 物品id
     */
    @JsonProperty("goodsId")
    private String goodsId;

    /*
     * 物品数量
     */
    @JsonProperty("goodsNumber")
    private String goodsNumber;

    /*
     * 物品领用时间
     */
    @JsonProperty("goodsDate")
    private Long goodsDate;

    /*
     * 是否满意
     */
    @JsonProperty("isSatisfied")
    private String isSatisfied;

    /*
     * 是否完成
     */
    @JsonProperty("isComplete")
    private String isComplete;

    /*
     * 是否同意
     */
    @JsonProperty("isAgree")
    private String isAgree;
}
