/*
 * Carries four string values that Jackson binds from JSON, each under a property name the same as
 * its field name.
 */
package com.zenrelix.contract.model.rkreturnplanmark;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString.
 */
@Data
public class RkReturnPlanMarkCrForm {
    /**
     * 计划月份
     */
    @JsonProperty("estimatedMonth")
    private String estimatedMonth;

    /**
     * 标记
     */
    @JsonProperty("mark")
    private String mark;

    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;

    /**
     * 计划id
     */
    @JsonProperty("planId")
    private String planId;

}
