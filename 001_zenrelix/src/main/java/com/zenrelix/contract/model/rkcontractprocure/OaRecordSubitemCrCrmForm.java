/*
 * Holds one record subitem for JSON binding, with Lombok @Data generating getters, setters,
 * equals, hashCode and toString. Each field is read and written under a JSON key identical to its
 * Java name.
 */
package com.zenrelix.contract.model.rkcontractprocure;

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
     * number and pages are boxed Integer, so if their keys are absent from the JSON they stay null
     * rather than 0, and callers must check for null before unboxing.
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

    @JsonProperty("businessCompanyId")
    private String businessCompanyId;

}
