/*
 * Binds the JSON body for updating one project-header change record; each JsonProperty keeps the
 * JSON key identical to the field name.
 */
package com.zenrelix.contract.model.rkprojectchangeheader;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectChangeHeaderUpForm {
    private String id;
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("oldProjectHeader")
    private String oldProjectHeader;
    @JsonProperty("newProjectHeader")
    private String newProjectHeader;
    @JsonProperty("changeReason")
    private String changeReason;
    @JsonProperty("approvedTime")
    private Long approvedTime;

}
