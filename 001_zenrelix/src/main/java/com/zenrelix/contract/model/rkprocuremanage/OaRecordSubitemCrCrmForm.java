/*
 * Carries string and integer fields to and from JSON. Jackson binds each field to the key of the
 * same name, and Lombok @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkprocuremanage;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OaRecordSubitemCrCrmForm {

    @JsonProperty("businessId")
    private String businessId;

    @JsonProperty("businessType")
    private String businessType;

    @JsonProperty("recordSubitemName")
    private String recordSubitemName;

    @JsonProperty("subitemType")
    private String subitemType;

    /**
     * This is a boxed Integer, so an absent key leaves it null instead of zero, and pages below
     * works the same way.
     */
    @JsonProperty("number")
    private Integer number;

    @JsonProperty("pages")
    private Integer pages;

    @JsonProperty("remark")
    private String remark;

    @JsonProperty("accessory")
    private String accessory;

    @JsonProperty("procureCode")
    private String procureCode;

    @JsonProperty("subitemCode")
    private String subitemCode;

    @JsonProperty("creatorUserId")
    private String creatorUserId;
}
