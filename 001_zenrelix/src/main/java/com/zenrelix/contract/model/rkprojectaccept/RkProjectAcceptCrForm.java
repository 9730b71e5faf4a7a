/*
 * Maps a JSON body onto four fields, and Lombok @Data supplies the accessors.
 */
package com.zenrelix.contract.model.rkprojectaccept;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectAcceptCrForm {

    @JsonProperty("acceptedBy")
    private String acceptedBy;

    /**
     * A Long rather than a date type, so the JSON must hold a number.
     */
    @JsonProperty("acceptedTime")
    private Long acceptedTime;

    @JsonProperty("projectId")
    private String projectId;

    @JsonProperty("description")
    private String description;

}
