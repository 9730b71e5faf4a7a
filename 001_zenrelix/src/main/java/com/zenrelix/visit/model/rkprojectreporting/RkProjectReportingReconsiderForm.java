/*
 * Carries the input for reconsidering a reporting record: its id, two Integer flags and a remark,
 * with accessors from Lombok.
 */
package com.zenrelix.visit.model.rkprojectreporting;

import lombok.Data;

@Data
public class RkProjectReportingReconsiderForm {
    /**
     * ID
     */
    private String id;
    /**
     * 是否重复报备
     */
    private Integer isRepeatedFiling;
    /**
     * 材料是否完备
     */
    private Integer isMaterialComplete;
    /**
     * 复议说明
     */
    private String reconsiderRemark;
}
