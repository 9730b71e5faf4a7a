/*
 * Returns one manager-change record for display, holding the same five fields as the create form
 * plus the record id.
 */
package com.zenrelix.contract.model.rkprojectchangeheader;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectChangeHeaderInfoVO {

    /**
     * The id is the only field not in the create form, and approvedTime stays a Long here rather
     * than becoming a formatted date.
     */
    @JsonProperty("id")
    private String id;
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
