/*
 * Holds the body of a purchase goods record update; Jackson binds each JSON key to the field with
 * the same name.
 */
package com.zenrelix.contract.model.purchasegoodrecord;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class PurchaseGoodRecordUpForm {
    private String id;
    @JsonProperty("goodsType")
    private String goodsType;
    @JsonProperty("goodsNumber")
    private String goodsNumber;
    @JsonProperty("goodsDate")
    private String goodsDate;
    /**
     * These flags are plain strings, so Jackson binds them without converting to boolean and keeps
     * any value given.
     */
    @JsonProperty("isSatisfied")
    private String isSatisfied;
    @JsonProperty("isComplete")
    private String isComplete;
    @JsonProperty("isAgree")
    private String isAgree;

}
