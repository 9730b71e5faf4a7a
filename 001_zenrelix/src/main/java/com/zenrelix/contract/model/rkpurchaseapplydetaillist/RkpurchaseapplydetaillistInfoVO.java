/*
 * Holds one purchase-application detail line as a flat set of JSON properties and has no logic of
 * its own. Each field maps to a JSON key spelled the same as the field name.
 */
package com.zenrelix.contract.model.rkpurchaseapplydetaillist;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so a newly
 * added field also becomes part of equality and of the printed form.
 */
@Data
public class RkpurchaseapplydetaillistInfoVO {
    @JsonProperty("id")
    private String id;

    @JsonProperty("closeReason")
    private String closeReason;

    @JsonProperty("htCode")
    private String htCode;

    @JsonProperty("xmjl")
    private String xmjl;

    @JsonProperty("description")
    private String description;

    /**
     * Quantity, price and tax rate are held as strings, so this class does no numeric parsing or
     * range checking, and callers must convert them themselves.
     */
    @JsonProperty("applyCount")
    private String applyCount;

    @JsonProperty("arrivalLocation")
    private String arrivalLocation;

    /**
     * Because the field is a String, this class does not check the value against the declared date
     * pattern.
     */
    @JsonProperty("arrivalDate")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private String arrivalDate;

    @JsonProperty("arrivalContactPerson")
    private String arrivalContactPerson;

    @JsonProperty("arrivalContactTel")
    private String arrivalContactTel;

    @JsonProperty("warrantyPeriod")
    private String warrantyPeriod;

    @JsonProperty("applyPrice")
    private String applyPrice;

    @JsonProperty("supplierName")
    private String supplierName;

    @JsonProperty("supplierPerson")
    private String supplierPerson;

    @JsonProperty("supplierTel")
    private String supplierTel;

    @JsonProperty("remarks")
    private String remarks;

    @JsonProperty("applyTaxRate")
    private String applyTaxRate;

    @JsonProperty("applyBuyer")
    private String applyBuyer;

    @JsonProperty("materialCode")
    private String materialCode;

    @JsonProperty("applyCode")
    private String applyCode;

    @JsonProperty("materialId")
    private String materialId;

    @JsonProperty("materialProperty")
    private String materialProperty;

    @JsonProperty("materialCategory")
    private String materialCategory;

    @JsonProperty("materialCategoryName")
    private String materialCategoryName;

    @JsonProperty("materialBrand")
    private String materialBrand;

    @JsonProperty("materialName")
    private String materialName;

    @JsonProperty("materialModel")
    private String materialModel;

    @JsonProperty("measureUnit")
    private String measureUnit;

    @JsonProperty("xsCode")
    private String xsCode;

    @JsonProperty("parentId")
    private String parentId;

    /**
     * Both status fields are boxed Integers, so they stay null when the key is absent rather than
     * defaulting to zero.
     */
    @JsonProperty("flowState")
    private Integer flowState;

    @JsonProperty("closeFlowStatus")
    private Integer closeFlowStatus;

    @JsonProperty("htId")
    private String htId;

}
