/*
 * Shapes one row of the manager-change list, turning the approval time into a date-only string in
 * the output.
 */
package com.zenrelix.contract.model.rkprojectchangeheader;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * approvedTime is written as "yyyy-MM-dd" in GMT+8, so the time of day is dropped and 23:30 UTC
 * comes out as the next day's date.
 */
@Data
public class RkProjectChangeHeaderListVO {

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
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("approvedTime")
    private Date approvedTime;

}
