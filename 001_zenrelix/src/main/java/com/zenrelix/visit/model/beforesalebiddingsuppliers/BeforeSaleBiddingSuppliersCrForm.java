/*
 * Holds one supplier record's fields, all as strings, in a Lombok @Data bean whose accessors,
 * equals, hashCode and toString are generated, bound by Jackson to JSON keys of the same names.
 */
package com.zenrelix.visit.model.beforesalebiddingsuppliers;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class BeforeSaleBiddingSuppliersCrForm {
    @JsonProperty("supplierName")
    private String supplierName;
    @JsonProperty("ncCode")
    private String ncCode;
    @JsonProperty("description")
    private String description;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Times stay plain strings, so JSON binding does no date parsing or format check.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
}
