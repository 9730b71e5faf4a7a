/*
 * Response view of one stored record: its own id plus the follow-up plan id and member id, each
 * serialized under its field name.
 */
package com.zenrelix.visit.model.visitfollowread;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class VisitFollowReadInfoVO {
    /**
     * id
     */
    @JsonProperty("id")
    private String id;
    /**
     * 随访计划id
     */
    @JsonProperty("followUpId")
    private String followUpId;
    /**
     * 成员
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}
