/*
 * Holds the fields of a supplier update request, which Jackson binds from JSON keys that match the
 * field names.
 */
package com.zenrelix.visit.model.beforesalebiddingsuppliers;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class BeforeSaleBiddingSuppliersUpForm {

    /**
     * With no JsonProperty annotation, Jackson still maps this field to the key id through its
     * generated accessors.
     */
    private String id;
    /**
     * 供应商名称
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * NC供应商编码
     */
    @JsonProperty("ncCode")
    private String ncCode;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建人员
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
     * 最后修改用户ID
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
}
