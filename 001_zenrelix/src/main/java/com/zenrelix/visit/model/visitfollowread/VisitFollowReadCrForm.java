/*
 * Create form naming a follow-up plan and a member; Jackson reads both under their exact JSON
 * names.
 */
package com.zenrelix.visit.model.visitfollowread;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString.
 */
@Data
public class VisitFollowReadCrForm {
    /**
     * 随访计划id
     */
    @JsonProperty("followUpId")
    private String followUpId;
    /**
     * 成员id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}
