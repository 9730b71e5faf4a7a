/*
 * Carries the input for recording a change of project manager: project, previous and new manager,
 * reason, and approval time as a Long, with Jackson binding each JSON key of the same name.
 */
package com.zenrelix.contract.model.rkprojectchangeheader;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, and Jackson
 * reads and writes through those accessors.
 */
@Data
public class RkProjectChangeHeaderCrForm {

    /**
     * 项目ID
     */
    @JsonProperty("projectId")
    private String projectId;
    /**
     * 原项目经理
     */
    @JsonProperty("oldProjectHeader")
    private String oldProjectHeader;
    /**
     * 现项目经理
     */
    @JsonProperty("newProjectHeader")
    private String newProjectHeader;
    /**
     * 变更原因
     */
    @JsonProperty("changeReason")
    private String changeReason;
    /**
     * 批准时间
     */
    @JsonProperty("approvedTime")
    private Long approvedTime;

}
