/*
 * Carries one fixed-assets order as a plain data object that Jackson reads from and writes to
 * JSON, with each @JsonProperty key spelled the same as its field.
 */
package com.zenrelix.assets.model.offixedassetsorder;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class OfFixedAssetsOrderInfoVO {
    @JsonProperty("id")
    private String id;

    @JsonProperty("orderDate")
    private Long orderDate;

    @JsonProperty("orderEndDate")
    private Long orderEndDate;

    @JsonProperty("assetsSorts")
    private String assetsSorts;

    @JsonProperty("fixedAssetsTypeId")
    private String fixedAssetsTypeId;

    /**
     * Unlike fixedAssetsTypeId, this maps to a JSON array of strings.
     */
    @JsonProperty("fixedAssetsTypeDesc")
    private List<String> fixedAssetsTypeDesc;

    @JsonProperty("assetsNames")
    private String assetsNames;

    @JsonProperty("basSpaceIds")
    private String basSpaceIds;

    @JsonProperty("basSpaceDesc")
    private List<String> basSpaceDesc;

    @JsonProperty("description")
    private String description;

    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("companyName")
    private String companyName;

    @JsonProperty("baseUserId")
    private String baseUserId;

    @JsonProperty("baseUserName")
    private String baseUserName;

    @JsonProperty("orderState")
    private String orderState;

    @JsonProperty("orderCode")
    private String orderCode;

    @JsonProperty("orderName")
    private String orderName;

    @JsonProperty("orderEdateAct")
    private Long orderEdateAct;

    @JsonProperty("orderSdateAct")
    private Long orderSdateAct;

    /**
     * The raw List has no element type, so Jackson fills it with untyped values such as maps
     * rather than item objects.
     */
    @JsonProperty("itemList")
    private List itemList;

    @JsonProperty("assetsCount")
    private Integer assetsCount;

    @JsonProperty("deleteUserId")
    private String deleteUserId;

    /**
     * Held as a String, unlike the Long date fields, so Jackson applies no numeric conversion.
     */
    @JsonProperty("deleteTime")
    private String deleteTime;

    @JsonProperty("deleteMark")
    private String deleteMark;

}
