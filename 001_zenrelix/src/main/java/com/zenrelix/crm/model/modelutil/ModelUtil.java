/*
 * Carries the creator and last-modifier names and their formatted times as strings. Lombok @Data
 * generates the accessors, and each field maps to the JSON key of the same name.
 */
package com.zenrelix.crm.model.modelutil;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class ModelUtil {
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;
    @JsonProperty("lastModifyUserName")
    private String lastModifyUserName;
    @JsonProperty("lastModifyTimeFormat")
    private String lastModifyTimeFormat;
}
