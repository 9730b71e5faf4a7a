/*
 * Carries an acceptance record, giving who accepted which project and when, as a JSON-mapped bean.
 */
package com.zenrelix.contract.model.rkcontractproject;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OaAcceptModel {
    /**
     * 验收人
     */
    @JsonProperty("acceptedBy")
    private String acceptedBy;

    /**
     * 验收时间
     */
    @JsonProperty("acceptedTime")
    private Date acceptedTime;

    /**
     * 项目ID
     */
    @JsonProperty("projectId")
    private String projectId;
}
